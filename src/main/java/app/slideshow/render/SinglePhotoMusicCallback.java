/*
 * Ad-completion callback for the single-photo effect screen: it opens the music tab for a result
 * under request code 101, the same code the video effect screen's callback uses.
 */
package app.slideshow.render;

import android.content.Intent;

import com.alsadex.with.music.CategoryMusic.MusicTabActivity;
import com.alsadex.with.music.activitiess.SinglePhotoEffectActivity;

import app.ads.AdManager;

public final class SinglePhotoMusicCallback implements AdManager.AdCompletionCallback {
    public final SinglePhotoEffectActivity activity;
    public SinglePhotoMusicCallback(SinglePhotoEffectActivity activity) { this.activity = activity; }
    @Override public final void onComplete() {
        activity.startActivityForResult(new Intent(activity, MusicTabActivity.class), 101);
    }
}
