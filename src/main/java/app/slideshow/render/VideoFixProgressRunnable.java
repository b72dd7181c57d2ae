/*
 * Shows one video fix progress value on the effect screen: a title, a percent text and the bar.
 */
package app.slideshow.render;

import com.alsadex.with.music.activitiess.AddEffectInVideoActivity;

public final class VideoFixProgressRunnable implements Runnable {
    public final AddEffectInVideoActivity activity;
    public final int progress;

    public VideoFixProgressRunnable(AddEffectInVideoActivity activity, int progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public final void run() {
        activity.progressTitle.setText("Video Fixing....");
        // A value of 42 appears as "42%", and the bar is set to 42.
        activity.progressPercent.setText(progress + "%");
        activity.progressBar.setProgress(progress);
    }
}
