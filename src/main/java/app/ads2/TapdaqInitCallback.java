package app.ads2;

import ads.mediation.AdError;
import mediation.MediationAdapter;

/**
 * Start-up listener of the Tapdaq-style SDK that JsonRequest starts. Its ads are requested later
 * through AdConfig, so, as with NoOpAdapter, neither outcome needs any work here.
 */
public class TapdaqInitCallback extends MediationAdapter {

    /**
     * The owner argument is not kept, and building this has no effect.
     */
    public TapdaqInitCallback(AdConfig owner) {
    }

    @Override
    public void onInitFailed(AdError error) {
    }

    @Override
    public void onInitialised() {
    }
}
