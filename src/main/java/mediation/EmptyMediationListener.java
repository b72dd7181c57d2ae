/*
 * Implements every MediationListener callback with an empty body, so calling any of them has no
 * effect.
 */
package mediation;

import ads.mediation.AdError;

public class EmptyMediationListener implements MediationListener {
    @Override
    public void onReady() {

    }

    @Override
    public void onFailed(AdError error) {

    }

    @Override
    public void onShown(AdError error) {

    }

    @Override
    public void onClosed(AdError error) {

    }
}
