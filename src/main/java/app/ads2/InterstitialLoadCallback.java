/*
 * Records the outcome of an interstitial load on the owning AdConfig: the loaded ad on success and
 * null on failure, so the owner's field always reflects the latest attempt.
 */
package app.ads2;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final AdConfig owner;

    public InterstitialLoadCallback(AdConfig owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        owner.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        loadAdError.getMessage();
        // Clearing the field means an ad from an earlier successful load is not kept after a later
        // load fails.
        owner.interstitialAd = null;
    }
}
