/*
 * Ad-completion callback that keeps a runnable holder and a video path; when the ad step finishes
 * it opens the preview of that path on the activity reached through holder.parent.outer.
 */
package app.slideshow.render;

import com.alsadex.with.music.activitiess.AddEffectInVideoActivity;
import com.alsadex.with.music.activitiess.AddEffectInVideoActivity.EffectRunnableHolder;

import app.ads.AdManager;

public final class AddEffectCallback implements AdManager.AdCompletionCallback {
    public final EffectRunnableHolder holder;
    public final String path;
    public AddEffectCallback(EffectRunnableHolder holder, String path) { this.holder = holder; this.path = path; }
    @Override public final void onComplete() { AddEffectInVideoActivity.openPreview(holder.parent.outer, path); }
}
