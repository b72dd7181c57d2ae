/*
 * Shows the multi-photo loading panel and then refreshes the preview. Because it changes views, it
 * belongs on the main thread.
 */
package app.slideshow.render;

import android.view.View;

import com.alsadex.with.music.activitiess.MultiplePhotosActivity;

public final class ShowPanelRunnable implements Runnable {
    public final MultiplePhotosActivity activity;

    public ShowPanelRunnable(MultiplePhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.loadingPanel.setVisibility(View.VISIBLE);
        activity.refreshPreview();
    }
}
