package app.slideshow.render;

import com.alsadex.with.music.activitiess.AddEffectInVideoActivity;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

public final class VideoProgressCallback implements StatisticsCallback {
        public final AddEffectInVideoActivity activity;
        public final long totalBytes;

        public VideoProgressCallback(AddEffectInVideoActivity activity, long totalBytes) {
            this.activity = activity;
            this.totalBytes = totalBytes;
        }

        @Override
        public final void apply(Statistics statistics) {
            // totalBytes holds the video's duration in ms (FfmpegRunnable passes it), so the share
            // is the time reached, e.g. 450 of 900 ms gives 50; it must be nonzero, and 100 or
            // more is not posted.
            int percent = (int) ((statistics.getTime() * 100L) / totalBytes);
            if (percent < 100) {
                activity.runOnUiThread(new VideoFixProgressRunnable(activity, percent));
            }
        }
    }
