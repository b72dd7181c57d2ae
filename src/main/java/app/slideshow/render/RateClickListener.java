/*
 * Rate button handler for the video preview screen. It opens the app's Play Store details page
 * through an ACTION_VIEW intent built from the package name. It then sets checkRateas to false in
 * the Rate_As preferences and closes the dialog.
 */
package app.slideshow.render;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.util.StringUtils;
import com.alsadex.with.music.activitiess.VideoPreviewPlayActivity;

import java.util.Objects;

// Opens the app's store page and stops asking for a rating.
public final class RateClickListener implements View.OnClickListener {
    public final VideoPreviewPlayActivity activity;
    public final Dialog dialog;

    public RateClickListener(VideoPreviewPlayActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(StringUtils.builderOf("https://play.google.com/store/apps/details?id=").append(activity.getPackageName()).toString())));
        // apply writes the preference to disk asynchronously, while the in-memory value changes at
        // once.
        activity.getSharedPreferences("Rate_As", Context.MODE_PRIVATE).edit().putBoolean("checkRateas", false).apply();
        dialog.dismiss();
    }
}
