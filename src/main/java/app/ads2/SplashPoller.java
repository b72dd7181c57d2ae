/*
 * The same once-a-second check as SplashErrorRunnable, taking the splash activity and progress
 * dialog from its SplashJsonListener. It shows the dialog while no ad is loaded and reposts itself
 * on every run.
 */
package app.ads2;

import com.pesonal.adsdk.ADS_SplashActivity;

public class SplashPoller implements Runnable {
    public final SplashJsonListener owner;

    public SplashPoller(SplashJsonListener splashJsonListener) {
        this.owner = splashJsonListener;
    }

    @Override
    public void run() {
        ADS_SplashActivity adsSplashActivity = this.owner.splashActivity;
        if (adsSplashActivity.isAdLoaded()) {
            this.owner.splashActivity.adLoaded = true;
        } else {
            this.owner.progressDialog.show();
            this.owner.splashActivity.adLoaded = false;
        }
        this.owner.splashActivity.handler.postDelayed(this, 1000L);
    }
}
