/*
 * Runnable that dismisses the progress dialog held by the activity behind the given
 * export-finished runnable.
 */
package app.slideshow.render;

import com.alsadex.with.music.activitiess.MultiplePhotosActivity.ExportFinishedRunnable;

/** Dismisses the loading dialog. */
public final class DismissRunnable implements Runnable {
    public final ExportFinishedRunnable owner;
    public DismissRunnable(ExportFinishedRunnable owner) { this.owner = owner; }
    @Override public final void run() { owner.outer.progressDialog.dismiss(); }
}
