package mediation;

import android.content.Context;

import state.AdapterState;
import status.AdStatus;
import error.AdError;
import threading.TaskRunner;

public abstract class MediationAdapter {
    public AdapterState state;
    public AdError defaultError = new AdError(
            10, "Brightmesh not initialised"
    );

    public abstract void onInitFailed(AdError error);
    public abstract void onInitialised();

    /**
     * A null error means success. The status is set before posting, so the posted task sees
     * SUCCESS or FAILED.
     */
    public final void dispatchResult(Context context, AdError errorOrNull) {
        if (errorOrNull == null) {
            state.status = AdStatus.SUCCESS;
        } else {
            state.status = AdStatus.FAILED;
            // The incoming error is only logged; failure callbacks still receive defaultError.
            defaultError.log("Mediation", errorOrNull);
        }
        switch (state.status) {
            case SUCCESS:
                TaskRunner.getInstance().post(context, new AppVersionUpdateTask(this, context));
                break;
            case FAILED:
                TaskRunner.getInstance().post(context, new AdapterFailureTask(this));
                break;
            default:
                break;
        }
    }
}
