/*
 * Opens the sticker store from the single-photo effect screen after hiding the playback controls,
 * but only when the device is online; offline taps show a toast instead.
 */
package app.slideshow.render;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.ads.AdManager;
import com.alsadex.with.music.activitiess.SinglePhotoEffectActivity;
import com.alsadex.with.music.activitiess.StickerStoreActivity;
import utils.StickerUtils;

public final class OpenStickerStoreListener implements View.OnClickListener {
    public final SinglePhotoEffectActivity activity;

    public OpenStickerStoreListener(SinglePhotoEffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SinglePhotoEffectActivity singlePhotoEffectActivity = this.activity;
        singlePhotoEffectActivity.playbackTask.hideControls();
        if (StickerUtils.getInstance().isOnline(singlePhotoEffectActivity)) {
            // With a positive count from StickerUtils, the store opens through an interstitial ad
            // and StickerStoreCallback; otherwise it opens at once.
            if (StickerUtils.getInstance().getCount(singlePhotoEffectActivity) > 0) {
                AdManager.getInstance(singlePhotoEffectActivity).showInterstitialAd(new StickerStoreCallback(singlePhotoEffectActivity), AdManager.secondaryInterval);
                return;
            } else {
                // Request code 444 identifies the store's result when it comes back to this
                // activity's onActivityResult.
                singlePhotoEffectActivity.startActivityForResult(new Intent(singlePhotoEffectActivity, StickerStoreActivity.class), 444);
                return;
            }
        }
        Toast.makeText(singlePhotoEffectActivity, "Please check your internet connection..", Toast.LENGTH_SHORT).show();
    }
}
