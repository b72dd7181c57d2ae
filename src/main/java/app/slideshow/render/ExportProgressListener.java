/*
 * Turns FFmpeg encoding statistics into a whole percentage of the export and posts that value to
 * the UI thread for display.
 */
package app.slideshow.render;

import com.alsadex.with.music.activitiess.AddEffectInVideoActivity.ExportTask;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

import java.util.Objects;

public final class ExportProgressListener implements StatisticsCallback {

    public final ExportTask owner;
    public final long totalDuration;

    @Override
    public final void apply(Statistics statistics) {
        ExportTask t = this.owner;
        long total = this.totalDuration;
        Objects.requireNonNull(t);
        // getTime() and totalDuration must share a unit and totalDuration must not be zero; for
        // example 4500 of 9000 gives 450000 / 9000 = 50.
        int percent = (int) (statistics.getTime() * 100L / total);
        // Values of 100 or more are not posted, so this listener reports at most 99.
        if (percent < 100) {
            t.outer.runOnUiThread(new ExportProgressUpdater(t, percent));
        }
    }

    public ExportProgressListener(ExportTask task, long totalDuration) {
        this.owner = task;
        this.totalDuration = totalDuration;
    }
}
