package app.slideshow.render;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.alsadex.with.music.activitiess.MainActivity;

import app.manager.AppPreferences;

/**
 * The "Update Now" button of the main screen's update dialog: opens this app's store page, where
 * the newer version is (the same link the config's update check builds).
 */
public final class UpdateClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final TextView updateButton;

    public UpdateClickListener(MainActivity activity, TextView updateButton) {
        this.activity = activity;
        this.updateButton = updateButton;
    }

    @Override
    public final void onClick(View v) {
        // The click effect plays on the button passed in, which need not be the clicked view v.
        AppPreferences.getInstance().playClickEffect(updateButton);
        // The link is built from the installed package name at run time, so it always points at
        // this app's own store page.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
    }
}
