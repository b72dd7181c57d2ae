/*
 * Ad completion callback that opens EffectStoreActivity from the multi-photo screen. The result
 * returns under request code 100.
 */
package app.slideshow.render;

import android.content.Intent;

import app.ads.AdManager;

import com.alsadex.with.music.activitiess.EffectStoreActivity;
import com.alsadex.with.music.activitiess.MultiplePhotosActivity;

public final class SquareEffectStoreCallback implements AdManager.AdCompletionCallback {
    public final MultiplePhotosActivity activity;

    public SquareEffectStoreCallback(MultiplePhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        // The store is started only inside onComplete, so it opens after the ad step rather than
        // alongside it.
        activity.startActivityForResult(new Intent(activity, EffectStoreActivity.class), 100);
    }
}
