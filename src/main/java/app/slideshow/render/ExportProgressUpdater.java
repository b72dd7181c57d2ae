/*
 * Posted to the UI thread; writes one progress value into the export screen's status text, percent
 * label and progress bar.
 */
package app.slideshow.render;

import com.alsadex.with.music.activitiess.AddEffectInVideoActivity.ExportTask;

public final class ExportProgressUpdater implements Runnable {

    public final ExportTask owner;
    public final int progress;

    @Override
    public final void run() {
        ExportTask t = this.owner;
        int progress = this.progress;
        t.outer.exportStatusText.setText("Exporting Video...");
        // A progress of 42 shows as 42% and moves the bar to 42.
        t.outer.exportPercentText.setText(progress + "%");
        t.outer.exportProgressBar.setProgress(progress);
    }

    public ExportProgressUpdater(ExportTask task, int progress) {
        this.owner = task;
        this.progress = progress;
    }
}
