/*
 * Adapter whose initialisation callbacks ignore both success and failure.
 */
package mediation;

import ads.mediation.AdError;

public class NoOpAdapter extends MediationAdapter {

    @Override
    public void onInitFailed(AdError error) {

    }

    @Override
    public void onInitialised() {

    }
}
