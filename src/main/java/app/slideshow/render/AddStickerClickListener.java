/*
 * Click handler that pauses the video preview and opens the sticker store. It goes through an
 * interstitial ad when the saved sticker count is above zero, and opens the store directly
 * otherwise.
 */
package app.slideshow.render;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.ads.AdManager;
import app.manager.AppPreferences;

import com.alsadex.with.music.activitiess.AddEffectInVideoActivity;
import com.alsadex.with.music.activitiess.StickerStoreActivity;

public final class AddStickerClickListener implements View.OnClickListener {
    public final AddEffectInVideoActivity activity;

    public AddStickerClickListener(AddEffectInVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Playback is paused before the network check, so it stays paused even when the store is
        // not opened.
        activity.playbackState.pause();
        if (AppPreferences.getInstance().isNetworkAvailable(activity)) {
            if (AppPreferences.getInstance().getStickerCount(activity) > 0) {
                // The store opens from OpenStickerStoreCallback once the ad step completes.
                AdManager.getInstance(activity).showInterstitialAd(new OpenStickerStoreCallback(activity), AdManager.secondaryInterval);
            } else {
                // Request code 444 identifies the store's result when it returns to the activity.
                activity.startActivityForResult(new Intent(activity, StickerStoreActivity.class), 444);
            }
        } else {
            // Without a network nothing opens; only the toast is shown.
            Toast.makeText(activity, "Please check your internet connection..", Toast.LENGTH_SHORT).show();
        }
    }
}
