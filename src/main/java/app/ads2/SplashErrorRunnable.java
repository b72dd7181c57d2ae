/*
 * Runs after a failed config request and reposts itself every second on the splash activity's
 * handler. Each run copies whether the splash activity reports an ad loaded into adLoaded and
 * shows the retry dialog while none is. Nothing in this class stops the loop.
 */
package app.ads2;

import com.android.volley.VolleyError;
import com.pesonal.adsdk.ADS_SplashActivity;

public class SplashErrorRunnable implements Runnable {
    public final VolleyError error;
    public final SplashErrorListener owner;

    public SplashErrorRunnable(SplashErrorListener splashErrorListener, VolleyError error) {
        this.owner = splashErrorListener;
        this.error = error;
    }

    @Override
    public void run() {
        ADS_SplashActivity adsSplashActivity = this.owner.splashActivity;
        if (adsSplashActivity.isAdLoaded()) {
            this.owner.splashActivity.adLoaded = true;
        } else {
            // show() is called on every run without a loaded ad, not only the first.
            this.owner.dialog.show();
            this.owner.splashActivity.adLoaded = false;
        }
        this.error.getLocalizedMessage();
        this.owner.splashActivity.handler.postDelayed(this, 1000L);
    }
}
