/*
 * Ad-completion callback that opens the effect store for a result with request code 100, the same
 * code the click listener uses when it skips the ad.
 */
package app.slideshow.render;

import android.content.Intent;

import com.alsadex.with.music.activitiess.AddEffectInVideoActivity;
import com.alsadex.with.music.activitiess.EffectStoreActivity;

import app.ads.AdManager;

public final class EffectStoreCallback implements AdManager.AdCompletionCallback {
    public final AddEffectInVideoActivity activity;
    public EffectStoreCallback(AddEffectInVideoActivity activity) { this.activity = activity; }
    @Override public final void onComplete() {
        activity.startActivityForResult(new Intent(activity, EffectStoreActivity.class), 100);
    }
}
