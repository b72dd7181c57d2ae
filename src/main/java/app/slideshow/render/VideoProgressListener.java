/*
 * FFmpeg statistics callback that turns elapsed time into a percentage and posts it to the
 * single-photo screen on the UI thread.
 */
package app.slideshow.render;

import com.alsadex.with.music.activitiess.SinglePhotoEffectActivity;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

public final class VideoProgressListener implements StatisticsCallback {
    public final SinglePhotoEffectActivity activity;

    public VideoProgressListener(SinglePhotoEffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void apply(Statistics statistics) {
        // Integer math against a fixed 10000: a time of 2500 gives 25, and 9999 gives 99.
        int progress = statistics.getTime() * 100 / 10000;
        // Values of 100 or more are not posted.
        if (progress < 100) {
            activity.runOnUiThread(new SinglePhotoExportProgressUpdater(activity, progress));
        }
    }
}
