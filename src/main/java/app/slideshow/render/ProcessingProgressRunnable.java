/*
 * Writes one export progress value to the multi-photo screen, which it reaches through
 * callback.task.activity.
 */
package app.slideshow.render;

import com.alsadex.with.music.activitiess.MultiplePhotosActivity;

public final class ProcessingProgressRunnable implements Runnable {
    public final MultiplePhotosActivity.ExportTask.ProgressCallback callback;
    public final int progress;

    public ProcessingProgressRunnable(MultiplePhotosActivity.ExportTask.ProgressCallback callback, int progress) {
        this.callback = callback;
        this.progress = progress;
    }

    @Override
    public final void run() {
        // A value of 42 shows as "42 %", with a space, and the bar is set to the same 42.
        callback.task.activity.progressPercentText.setText(progress + " %");
        // The message is rewritten with the same text on every update.
        callback.task.activity.progressMessageText.setText("Your video is currently being processed.");
        callback.task.activity.progressBar.setProgress(progress);
    }
}
