/*
 * Receives the ad SDK's initialization-complete callback and ignores it; the owner argument is not
 * kept.
 */
package app.ads2;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AdsInitListener implements OnInitializationCompleteListener {
    public AdsInitListener(AdConfig owner) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
