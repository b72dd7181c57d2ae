/*
 * Forwards AdConfig's consent result unchanged to an AdManager.ConsentCallback. The AdManager
 * argument is not stored.
 */
package app.ads;

import app.ads2.AdConfig;

public class ConsentCallbackAdapter implements AdConfig.AdsDialogHolder {
    public final AdManager.ConsentCallback listener;

    public ConsentCallbackAdapter(AdManager adManager, AdManager.ConsentCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(boolean granted, boolean forced) {
        listener.onResult(granted, forced);
    }
}
