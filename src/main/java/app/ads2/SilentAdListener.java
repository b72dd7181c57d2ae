/*
 * Ad listener that ignores clicks and load failures; its owner argument is not kept.
 */
package app.ads2;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class SilentAdListener extends AdListener {
    public SilentAdListener(AdConfig owner) {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
