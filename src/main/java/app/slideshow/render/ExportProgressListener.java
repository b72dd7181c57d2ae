package app.slideshow.render;

import com.alsadex.with.music.activitiess.AddEffectInVideoActivity.ExportTask;

import progress.ProgressEvent;
import progress.ProgressListener;

import java.util.Objects;

public final class ExportProgressListener implements ProgressListener {

    public final ExportTask owner;
    public final long totalDuration;

    @Override
    public final void onProgress(ProgressEvent event) {
        ExportTask t = this.owner;
        long total = this.totalDuration;
        Objects.requireNonNull(t);
        // Elapsed share of the total as a whole percent, e.g. 4500 of 9000 gives 50. A zero total
        // throws ArithmeticException.
        int percent = (int) (event.elapsed * 100 / total);
        // Values of 100 or more are never posted, so this listener never shows 100%.
        if (percent < 100) {
            t.outer.runOnUiThread(new ExportProgressUpdater(t, percent));
        }
    }

    public ExportProgressListener(ExportTask task, long totalDuration) {
        this.owner = task;
        this.totalDuration = totalDuration;
    }
}
