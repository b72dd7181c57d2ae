/*
 * Four callbacks: ready, and failed, shown or closed, each with an error.
 */
package mediation;

import ads.mediation.AdError;

public interface MediationListener {
    void onReady();
    void onFailed(AdError error);
    void onShown(AdError error);
    void onClosed(AdError error);
}
