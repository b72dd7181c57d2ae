/*
 * Exit-dialog click handler that closes the dialog and opens ExitActivity. It goes through the
 * activity's ad path when AdConfig.exitScreen is 1.
 */
package app.slideshow.render;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.ads2.AdConfig;

import com.alsadex.with.music.activitiess.ExitActivity;
import com.alsadex.with.music.activitiess.MainActivity;

public class ExitConfirmListener implements View.OnClickListener {

    public final MainActivity activity;
    public final Dialog dialog;

    public ExitConfirmListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first so it is not left showing over the next screen.
        dialog.dismiss();
        if (AdConfig.exitScreen == 1) {
            activity.showAdThenStart(new Intent(activity, ExitActivity.class));
        } else {
            // Any exitScreen value other than 1 starts ExitActivity with no ad step.
            activity.startActivity(new Intent(activity, ExitActivity.class));
        }
    }
}
