package ads;

import android.app.Dialog;

import com.pesonal.adsdk.ADS_SplashActivity;

/**
 * The splash's network watch: online, it takes down the retry dialog; offline while the config
 * requires internet, it keeps the dialog up and looks again every second.
 */
public class DismissDialogRunnable implements Runnable {
    public final ADS_SplashActivity activity;
    public final Dialog dialog;

    public DismissDialogRunnable(ADS_SplashActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (activity.isNetworkConnected()) {
            activity.isConnected = true;
            dialog.dismiss();
        } else if (activity.needInternet) {
            activity.isConnected = false;
            dialog.show();
            // Reposts itself every 1000 ms. The loop ends once the device is online, or when
            // needInternet is false, which leaves the dialog as it is.
            activity.handler.postDelayed(this, 1000L);
        }
    }
}
