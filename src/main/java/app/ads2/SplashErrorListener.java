package app.ads2;

import android.app.Dialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pesonal.adsdk.ADS_SplashActivity;

/**
 * State for SplashErrorRunnable, which reads splashActivity and dialog from it.
 */
public class SplashErrorListener implements Response.ErrorListener {
    public final SplashAdListener callback;
    public final Dialog dialog;
    public final ADS_SplashActivity splashActivity;

    public SplashErrorListener(ADS_SplashActivity splashActivity, Dialog dialog, SplashAdListener splashAdListener) {
        this.splashActivity = splashActivity;
        this.dialog = dialog;
        this.callback = splashAdListener;
    }

    /**
     * No config from the server. When the config does not require internet the splash goes on as
     * after a config; otherwise the retry dialog comes up and SplashErrorRunnable keeps it up.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        if (splashActivity.needInternet) {
            splashActivity.handler.post(new SplashErrorRunnable(this, error));
        } else {
            callback.onAdShown();
        }
    }
}
