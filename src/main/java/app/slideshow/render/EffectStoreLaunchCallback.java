/*
 * Once the ad step completes, starts EffectStoreActivity for a result with request code 100, so
 * the store's answer comes back to MultiplePhotosActivity's onActivityResult.
 */
package app.slideshow.render;

import android.content.Intent;

import app.ads.AdManager;
import com.alsadex.with.music.activitiess.EffectStoreActivity;
import com.alsadex.with.music.activitiess.MultiplePhotosActivity;

public final class EffectStoreLaunchCallback implements AdManager.AdCompletionCallback {
    public final MultiplePhotosActivity activity;
    public EffectStoreLaunchCallback(MultiplePhotosActivity activity) { this.activity = activity; }

    @Override
    public final void onComplete() {
        MultiplePhotosActivity host = this.activity;
        host.startActivityForResult(new Intent(host, EffectStoreActivity.class), 100);
    }
}
