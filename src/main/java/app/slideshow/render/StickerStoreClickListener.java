/*
 * Opens the sticker store from the photo edit screen when a network is available. With a sticker
 * count above zero, an interstitial on the secondary interval runs first and
 * StickerStoreLaunchCallback follows. With zero, the store starts directly for a result with
 * request code 444. Offline, only a toast is shown.
 */
package app.slideshow.render;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.ads.AdManager;
import app.manager.AppPreferences;
import com.alsadex.with.music.activitiess.PhotoEditActivity;
import com.alsadex.with.music.activitiess.StickerStoreActivity;

public final class StickerStoreClickListener implements View.OnClickListener {
        public final PhotoEditActivity activity;

        public StickerStoreClickListener(PhotoEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            if (AppPreferences.getInstance().isNetworkAvailable(activity)) {
                // Unlike the multiple-photos version, no request flag is set before choosing a
                // path.
                if (AppPreferences.getInstance().getStickerCount(activity) > 0) {
                    AdManager.getInstance(activity).showInterstitialAd(new StickerStoreLaunchCallback(activity), AdManager.secondaryInterval);
                } else {
                    activity.startActivityForResult(new Intent(activity, StickerStoreActivity.class), 444);
                }
            } else {
                Toast.makeText(activity, "Please check your internet connection..", Toast.LENGTH_SHORT).show();
            }
        }
    }
