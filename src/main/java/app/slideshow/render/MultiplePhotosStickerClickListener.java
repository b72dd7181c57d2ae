/*
 * Opens the sticker store from the multiple-photos screen, only when a network is available. With
 * a sticker count above zero, an interstitial on the secondary interval leads to
 * OpenStickerStoreAction. With zero, the store opens directly for a result with request code 444.
 * Offline, only a toast appears.
 */
package app.slideshow.render;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.ads.AdManager;
import app.manager.AppPreferences;
import com.alsadex.with.music.activitiess.MultiplePhotosActivity;
import com.alsadex.with.music.activitiess.StickerStoreActivity;

public final class MultiplePhotosStickerClickListener implements View.OnClickListener {
        public final MultiplePhotosActivity activity;
        public MultiplePhotosStickerClickListener(MultiplePhotosActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            if (AppPreferences.getInstance().isNetworkAvailable(activity)) {
                // The flag is set before either path, so it is true whether or not the ad is
                // shown.
                activity.isStickerRequested = true;
                if (AppPreferences.getInstance().getStickerCount(activity) > 0) {
                    AdManager.getInstance(activity).showInterstitialAd(new OpenStickerStoreAction(activity), AdManager.secondaryInterval);
                } else {
                    activity.startActivityForResult(new Intent(activity, StickerStoreActivity.class), 444);
                }
            } else {
                Toast.makeText(activity, "Please check your internet connection..", Toast.LENGTH_SHORT).show();
            }
        }
    }
