/*
 * Once the ad step completes, starts EffectStoreActivity for a result with request code 100, so
 * the answer comes back to SinglePhotoEffectActivity's onActivityResult.
 */
package app.slideshow.render;

import android.content.Intent;

import app.ads.AdManager;
import com.alsadex.with.music.activitiess.EffectStoreActivity;
import com.alsadex.with.music.activitiess.SinglePhotoEffectActivity;

public final class SinglePhotoEffectStoreCallback implements AdManager.AdCompletionCallback {
    public final SinglePhotoEffectActivity activity;
    public SinglePhotoEffectStoreCallback(SinglePhotoEffectActivity activity) { this.activity = activity; }

    @Override
    public final void onComplete() {
        SinglePhotoEffectActivity host = this.activity;
        host.startActivityForResult(new Intent(host, EffectStoreActivity.class), 100);
    }
}
