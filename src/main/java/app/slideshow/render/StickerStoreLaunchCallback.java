/*
 * Once the ad step completes, starts StickerStoreActivity for a result with request code 444, so
 * the answer comes back to PhotoEditActivity's onActivityResult.
 */
package app.slideshow.render;

import android.content.Intent;

import app.ads.AdManager;
import com.alsadex.with.music.activitiess.PhotoEditActivity;
import com.alsadex.with.music.activitiess.StickerStoreActivity;

public final class StickerStoreLaunchCallback implements AdManager.AdCompletionCallback {
    public final PhotoEditActivity activity;
    public StickerStoreLaunchCallback(PhotoEditActivity activity) { this.activity = activity; }

    @Override
    public final void onComplete() {
        PhotoEditActivity host = this.activity;
        host.startActivityForResult(new Intent(host, StickerStoreActivity.class), 444);
    }
}
