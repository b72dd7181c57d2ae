/*
 * Shows one export progress value on the single-photo screen. VideoProgressListener posts it to
 * the UI thread.
 */
package app.slideshow.render;

import com.alsadex.with.music.activitiess.SinglePhotoEffectActivity;

public final class SinglePhotoExportProgressUpdater implements Runnable {
    public final SinglePhotoEffectActivity activity;
    public final int progress;

    public SinglePhotoExportProgressUpdater(SinglePhotoEffectActivity activity, int progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public final void run() {
        activity.processText.setText("Exporting Video...");
        // A value of 42 appears as "42%", with no space, and the bar is set to 42.
        activity.progressPercent.setText(progress + "%");
        activity.progressBar.setProgress(progress);
    }
}
