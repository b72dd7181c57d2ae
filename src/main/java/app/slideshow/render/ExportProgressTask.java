/*
 * Resets the single-photo save display to the exporting stage: the label is set, the percentage
 * shows 0% and the bar shows zero. It touches views, so it must run on the UI thread.
 */
package app.slideshow.render;

import com.alsadex.with.music.activitiess.SinglePhotoEffectActivity;

public class ExportProgressTask implements Runnable {
    public final SinglePhotoEffectActivity activity;

    public ExportProgressTask(SinglePhotoEffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
            activity.processText.setText("Exporting Video...");
            activity.progressPercent.setText("0%");
            activity.progressBar.setProgress(0);
    }
}
