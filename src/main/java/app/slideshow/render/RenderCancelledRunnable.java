package app.slideshow.render;

import android.view.View;

import com.alsadex.with.music.activitiess.MultiplePhotosActivity;

/**
 * Posted by the frame renderers when a run was cancelled (the screen was left): the loading panel
 * and the progress dialog close.
 */
public final class RenderCancelledRunnable implements Runnable {
    public final MultiplePhotosActivity activity;

    public RenderCancelledRunnable(MultiplePhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.loadingPanel.setVisibility(View.GONE);
        // Checked first, so a run cancelled before the dialog appeared, or after it closed, leaves
        // it alone.
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
