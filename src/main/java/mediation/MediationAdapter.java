/*
 * Base for mediation adapters: dispatchResult records the initialisation outcome in the shared
 * listener manager and schedules a task through the UI executor. A null error marks success and
 * runs AppVersionUpdateTask, which calls onInitialised. Any other error is logged and runs
 * AdapterFailureTask, which passes defaultError, not the given error, to onInitFailed.
 */
package mediation;

import android.content.Context;

import ads.banner.InitState;
import ads.core.ListenerManager;
import ads.mediation.AdError;
import ads.threading.UiExecutor;

public abstract class MediationAdapter {
    /**
     * Must be assigned before dispatchResult, which dereferences it.
     */
    public ListenerManager listenerManager;
    public AdError defaultError = new AdError(
            10, "Brightmesh not initialised"
    );

    public abstract void onInitFailed(AdError error);
    public abstract void onInitialised();

    public final void dispatchResult(Context context, AdError errorOrNull) {
        if (errorOrNull == null) {
            listenerManager.initState = InitState.SUCCESS;
        } else {
            listenerManager.initState = InitState.FAILED;
            defaultError.log("Mediation", errorOrNull);
        }
        switch (listenerManager.initState) {
            case SUCCESS:
                UiExecutor.getInstance().execute(context, new AppVersionUpdateTask(this, context));
                break;
            case FAILED:
                UiExecutor.getInstance().execute(context, new AdapterFailureTask(this));
                break;
            default:
                break;
        }
    }
}
