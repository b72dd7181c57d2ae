/*
 * Ad-completion callback that opens the music tab screen for a result under request code 101, so
 * the effect activity receives that code back when the screen closes.
 */
package app.slideshow.render;

import android.content.Intent;

import com.alsadex.with.music.CategoryMusic.MusicTabActivity;
import com.alsadex.with.music.activitiess.AddEffectInVideoActivity;

import app.ads.AdManager;

public final class MusicTabCallback implements AdManager.AdCompletionCallback {
    public final AddEffectInVideoActivity activity;
    public MusicTabCallback(AddEffectInVideoActivity activity) { this.activity = activity; }
    @Override public final void onComplete() {
        activity.startActivityForResult(new Intent(activity, MusicTabActivity.class), 101);
    }
}
