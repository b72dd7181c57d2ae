/*
 * Music option handler for the single-photo screen. It hides the playback controls, stops any
 * MediaPlayer, resets the panels and tints the music icon and label in the selected colour. It
 * then passes SinglePhotoMusicCallback to the ad manager, which continues to the music step.
 */
package app.slideshow.render;

import android.media.MediaPlayer;
import android.view.View;

import app.ads.AdManager;
import app.util.StringUtils;
import com.alsadex.with.music.activitiess.SinglePhotoEffectActivity;
import com.alsadex.with.music.photoanimation.R;

// Stops playback, highlights the music option and shows an interstitial before the music step.
public final class EffectClickListener implements View.OnClickListener {
    public final SinglePhotoEffectActivity activity;

    public EffectClickListener(SinglePhotoEffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.playbackTask.hideControls();
        MediaPlayer mediaPlayer = activity.player;
        // player may be null, and then stop is skipped.
        if (mediaPlayer != null) mediaPlayer.stop();
        activity.resetPanels();
        StringUtils.tintImage(activity, R.color.menuOptionSelected, activity.musicButton);
        // The label is coloured straight from resources, while the icon goes through
        // StringUtils.tintImage.
        activity.musicLabel.setTextColor(activity.getResources().getColor(R.color.menuOptionSelected));
        AdManager.getInstance(activity).showInterstitialAd(new SinglePhotoMusicCallback(activity), AdManager.secondaryInterval);
    }
}
