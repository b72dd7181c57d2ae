/*
 * Runnable that hides the activity's overlay view. It touches a view, so it must run on the UI
 * thread, for instance when posted to a view or handler.
 */
package app.slideshow.render;

import android.view.View;

import com.alsadex.with.music.activitiess.MultiplePhotosActivity;

// Hides the activity's overlay view.
public final class HideViewRunnable implements Runnable {
    public final MultiplePhotosActivity activity;

    public HideViewRunnable(MultiplePhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.overlayView.setVisibility(View.GONE);
    }
}
