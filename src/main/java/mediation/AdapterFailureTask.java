/*
 * Runnable that reports initialisation failure by passing the adapter's own defaultError to
 * onInitFailed.
 */
package mediation;

public class AdapterFailureTask implements Runnable {

    public final MediationAdapter adapter;

    @Override
    public void run() {
        adapter.onInitFailed(adapter.defaultError);
    }

    public AdapterFailureTask(MediationAdapter adapter) {
        this.adapter = adapter;
    }
}
