/*
 * Ad-completion callback that starts the sticker store for a result under request code 444, which
 * the single-photo effect activity gets back when the store closes.
 */
package app.slideshow.render;

import android.content.Intent;

import com.alsadex.with.music.activitiess.SinglePhotoEffectActivity;
import com.alsadex.with.music.activitiess.StickerStoreActivity;

import app.ads.AdManager;

public final class StickerStoreCallback implements AdManager.AdCompletionCallback {
    public final SinglePhotoEffectActivity activity;
    public StickerStoreCallback(SinglePhotoEffectActivity activity) { this.activity = activity; }
    @Override public final void onComplete() {
        activity.startActivityForResult(new Intent(activity, StickerStoreActivity.class), 444);
    }
}
