/*
 * Hides the multi-photo screen's loading panel. It changes a view, so it must run on the main
 * thread.
 */
package app.slideshow.render;

import android.view.View;

import com.alsadex.with.music.activitiess.MultiplePhotosActivity;

public final class HidePanelRunnable implements Runnable {
    public final MultiplePhotosActivity activity;

    public HidePanelRunnable(MultiplePhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.loadingPanel.setVisibility(View.GONE);
    }
}
