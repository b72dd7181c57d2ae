/*
 * Background task that runs an FFmpeg command for the video fix, feeding progress to the activity
 * and finishing on the UI thread on success.
 */
package app.slideshow.render;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.alsadex.with.music.activitiess.AddEffectInVideoActivity;

public final class FfmpegRunnable implements Runnable {
    public final AddEffectInVideoActivity activity;
    public final long duration;
    public final String[] command;

    public FfmpegRunnable(AddEffectInVideoActivity activity, long duration, String[] command) {
        this.activity = activity;
        this.duration = duration;
        this.command = command;
    }

    @Override
    public final void run() {
        // The callback is registered before execute so statistics from this run reach
        // VideoProgressCallback with the given duration.
        Config.enableStatisticsCallback(new VideoProgressCallback(activity, duration));
        // FFmpeg.execute blocks until the command ends, and 0 means success.
        if (FFmpeg.execute(command) == 0) {
            activity.progressDialog.dismiss();
            activity.runOnUiThread(new VideoFixDoneRunnable(activity));
        } else {
            // On any nonzero return code the dialog closes and no further step runs.
            activity.progressDialog.dismiss();
        }
    }
}
