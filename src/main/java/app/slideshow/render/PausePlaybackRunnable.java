/*
 * Stops the slideshow preview, shows the loading panel and schedules one DelayedPlaybackRunnable
 * to run 500 ms later.
 */
package app.slideshow.render;

import android.media.MediaPlayer;
import android.view.View;

import com.alsadex.with.music.activitiess.MultiplePhotosActivity;

public final class PausePlaybackRunnable implements Runnable {
    public final MultiplePhotosActivity activity;

    public PausePlaybackRunnable(MultiplePhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.isStopped = true;
        MediaPlayer mediaPlayer = activity.mediaPlayer;
        // The null check covers a player that has not been created yet.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            activity.mediaPlayer.pause();
        }
        activity.loadingPanel.setVisibility(View.VISIBLE);
        // Removing the old runnable first keeps only one pending at a time. Repeated calls within
        // 500 ms push the restart back.
        activity.handler.removeCallbacks(activity.pendingRunnable);
        activity.pendingRunnable = new DelayedPlaybackRunnable(activity);
        activity.handler.postDelayed(activity.pendingRunnable, 500L);
    }
}
