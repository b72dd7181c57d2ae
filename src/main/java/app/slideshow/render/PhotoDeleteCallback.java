/*
 * Ad-completion callback holding an export-finished runnable and a file path; when the ad step
 * finishes it opens the preview of that path on the runnable's outer activity.
 */
package app.slideshow.render;

import com.alsadex.with.music.activitiess.MultiplePhotosActivity;
import com.alsadex.with.music.activitiess.MultiplePhotosActivity.ExportFinishedRunnable;

import app.ads.AdManager;

public final class PhotoDeleteCallback implements AdManager.AdCompletionCallback {
    public final ExportFinishedRunnable holder;
    public final String path;
    public PhotoDeleteCallback(ExportFinishedRunnable holder, String path) { this.holder = holder; this.path = path; }
    @Override public final void onComplete() { MultiplePhotosActivity.openPreview(holder.outer, path); }
}
