/*
 * Confirms leaving the single-photo effect screen. The player is released, any crop or edit
 * activity held in a static field is finished, controls are hidden and the session is reset. An
 * interstitial on the tertiary interval is then offered, with SinglePhotoMainCallback to follow.
 */
package app.slideshow.render;

import android.content.DialogInterface;

import app.ads.AdManager;
import app.manager.AppPreferences;
import com.alsadex.with.music.activitiess.PhotoCropActivity;
import com.alsadex.with.music.activitiess.PhotoEditActivity;
import com.alsadex.with.music.activitiess.SinglePhotoEffectActivity;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener {
        public final SinglePhotoEffectActivity activity;
        public ExitDialogClickListener(SinglePhotoEffectActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            activity.player.release();
            // Each static reference is checked for null because that screen may not be open.
            if(PhotoCropActivity.instance != null)   PhotoCropActivity.instance.finish();
            if(PhotoEditActivity.currentActivity != null)  PhotoEditActivity.currentActivity.finish();
            activity.playbackTask.hideControls();

            AppPreferences.getInstance().resetSession();
            AdManager.getInstance(activity).showInterstitialOnInterval(new SinglePhotoMainCallback(activity), AdManager.tertiaryInterval);
        }
    }
