package ads;

import android.app.Dialog;
import android.view.View;

import com.pesonal.adsdk.ADS_SplashActivity;

import app.ads2.SplashAdListener;

/**
 * The retry button of the splash's retry dialog. Once the device is online it stops the dialog's
 * pollers and starts the splash again, which sends the config request anew; offline, the dialog
 * stays.
 */
public class RetryClickListener implements View.OnClickListener {
    public final ADS_SplashActivity activity;
    public final Dialog dialog;

    /**
     * The listener argument is not kept.
     */
    public RetryClickListener(ADS_SplashActivity activity, Dialog dialog, SplashAdListener splashAdListener) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (activity.isNetworkConnected()) {
            // Both handlers are cleared before recreate, so a queued DismissDialogRunnable cannot
            // show the dialog again. pollHandler may be null.
            activity.handler.removeCallbacksAndMessages(null);
            if (activity.pollHandler != null) {
                activity.pollHandler.removeCallbacksAndMessages(null);
            }
            dialog.dismiss();
            activity.recreate();
        }
    }
}
