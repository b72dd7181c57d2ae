package app.ads2;

import android.app.Dialog;

import com.pesonal.adsdk.ADS_SplashActivity;

/**
 * State for SplashErrorRunnable, which reads splashActivity and dialog from it.
 */
public class SplashErrorListener implements t2.q_2.a_2 {
    public final SplashAdListener callback;
    public final Dialog dialog;
    public final ADS_SplashActivity splashActivity;

    public SplashErrorListener(ADS_SplashActivity ADS_SplashActivity, Dialog dialog, SplashAdListener splashAdListener) {
        this.splashActivity = ADS_SplashActivity;
        this.dialog = dialog;
        this.callback = splashAdListener;
    }
}
