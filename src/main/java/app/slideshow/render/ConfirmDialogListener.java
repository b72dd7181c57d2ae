/*
 * Positive-button handler of an exit dialog: it stops the video, pauses the shared playback state,
 * clears the app preferences, and then hands navigation to the ad manager.
 */
package app.slideshow.render;

import android.content.DialogInterface;

import com.alsadex.with.music.activitiess.AddEffectInVideoActivity;

import app.ads.AdManager;
import app.manager.AppPreferences;

/** Confirms exit and navigates to the next screen. */
public final class ConfirmDialogListener implements DialogInterface.OnClickListener {

    public final AddEffectInVideoActivity activity;

    public ConfirmDialogListener(AddEffectInVideoActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.videoView.stopPlayback();
        activity.playbackState.pause();
        AppPreferences.getInstance().clearAll();
        // The main-screen action is given to the interstitial call on the tertiary interval
        // instead of being run directly, so the ad manager decides when it runs.
        AdManager.getInstance(activity)
                .showInterstitialOnInterval(new GoToMainAction(activity), AdManager.tertiaryInterval);
    }
}
