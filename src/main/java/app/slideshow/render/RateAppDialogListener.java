/*
 * Click handler bound to one rating dialog and the main screen that shows it; all its work happens
 * in a single click.
 */
package app.slideshow.render;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alsadex.with.music.activitiess.MainActivity;

/**
 * Handles the rate button click: dismisses the dialog, marks rating as done,
 * and opens Play Store.
 */
public class RateAppDialogListener implements View.OnClickListener {

    public final MainActivity activity;
    public final Dialog dialog;

    @Override
    public void onClick(View view) {
        // Dismissed first, so the dialog is already gone when the user comes back from the store.
        dialog.dismiss();
        // commit() writes the rate flag synchronously before the store opens; its boolean result
        // is ignored.
        activity.settings.preferences.edit().putBoolean("rate", true).commit();
        // The URL ends with this app's package name, so it always points at the app's own listing.
        activity.startActivity(new Intent(
                "android.intent.action.VIEW",
                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())
        ));
    }

    public RateAppDialogListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
