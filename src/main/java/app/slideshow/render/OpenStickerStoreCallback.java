/*
 * Runs once AdManager's interstitial step has ended and opens the sticker store from the video
 * effect screen, expecting a result under request code 444.
 */
package app.slideshow.render;

import android.content.Intent;

import com.alsadex.with.music.activitiess.AddEffectInVideoActivity;
import com.alsadex.with.music.activitiess.StickerStoreActivity;

import app.ads.AdManager;

public final class OpenStickerStoreCallback implements AdManager.AdCompletionCallback {
    public final AddEffectInVideoActivity activity;
    public OpenStickerStoreCallback(AddEffectInVideoActivity activity) { this.activity = activity; }
    @Override public final void onComplete() {
        activity.startActivityForResult(new Intent(activity, StickerStoreActivity.class), 444);
    }
}
