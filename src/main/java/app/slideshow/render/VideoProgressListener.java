package app.slideshow.render;

import com.alsadex.with.music.activitiess.SinglePhotoEffectActivity;

import v2.ProgressEvent;
import v2.ProgressListener;

public final class VideoProgressListener implements ProgressListener {
    public final SinglePhotoEffectActivity activity;

    public VideoProgressListener(SinglePhotoEffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgress(ProgressEvent event) {
        // Assumes 10000 time units in total, truncating: a time of 2500 gives 25.
        int progress = event.time * 100 / 10000;
        // Values of 100 and above are not posted, so this never shows 100.
        if (progress < 100) {
            activity.runOnUiThread(new ExportProgressUpdater2(activity, progress));
        }
    }
}
