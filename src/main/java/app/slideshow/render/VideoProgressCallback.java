package app.slideshow.render;

import com.alsadex.with.music.activitiess.AddEffectInVideoActivity;
import ffmpeg.ProgressEvent;
import ffmpeg.ProgressListener;

public final class VideoProgressCallback implements ProgressListener {
        public final AddEffectInVideoActivity activity;
        public final long totalBytes;

        public VideoProgressCallback(AddEffectInVideoActivity activity, long totalBytes) {
            this.activity = activity;
            this.totalBytes = totalBytes;
        }

        @Override
        public final void onProgress(ProgressEvent event) {
            // Multiplying before dividing keeps precision, e.g. 450 of 900 bytes gives 50;
            // totalBytes must be nonzero, and 100 or more is not posted.
            int percent = (int) ((event.bytesDone * 100) / totalBytes);
            if (percent < 100) {
                activity.runOnUiThread(new VideoFixProgressRunnable(activity, percent));
            }
        }
    }
