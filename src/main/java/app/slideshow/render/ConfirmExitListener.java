/*
 * Handles the confirming answer of the exit dialog on the multiple-photos screen. It marks the
 * activity as exiting, finishes the rearrange, gallery and photo-edit screens through their static
 * currentActivity references when they are set, clears AppPreferences and finishes itself.
 */
package app.slideshow.render;

import android.app.Activity;
import android.content.DialogInterface;

import app.ads.AdManager;
import app.manager.AppPreferences;
import com.alsadex.with.music.Gallery.GalleryActivity;
import com.alsadex.with.music.activitiess.MultiplePhotosActivity;
import com.alsadex.with.music.activitiess.PhotoEditActivity;
import com.alsadex.with.music.activitiess.ReArrangePhotosActivity;

public final class ConfirmExitListener implements DialogInterface.OnClickListener {
    public final MultiplePhotosActivity activity;
    public ConfirmExitListener(MultiplePhotosActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.isExiting = true;
        Activity act = ReArrangePhotosActivity.currentActivity;
        if (act != null) {
            act.finish();
        }
        act = GalleryActivity.currentActivity;
        if (act != null) {
            act.finish();
        }
        act = PhotoEditActivity.currentActivity;
        if (act != null) {
            act.finish();
        }

        AppPreferences.getInstance().clear();
        activity.finish();
        // The interstitial is requested after finish, with the finishing activity as context;
        // GoToMainFromPhotosAction is handed to AdManager along with tertiaryInterval.
        AdManager.getInstance(activity).showInterstitialOnInterval(
                new GoToMainFromPhotosAction(activity),
                AdManager.tertiaryInterval
        );
    }
}
