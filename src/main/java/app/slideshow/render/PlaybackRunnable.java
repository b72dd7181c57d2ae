/*
 * Playback tick for the multi-photo preview.
 */
package app.slideshow.render;

import app.manager.AppPreferences;
import com.alsadex.with.music.activitiess.MultiplePhotosActivity;

// Restarts playback from the beginning once the end is passed, otherwise continues it.
public final class PlaybackRunnable implements Runnable {
    public final MultiplePhotosActivity activity;

    public PlaybackRunnable(MultiplePhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The check is strictly greater-than, so a position equal to the duration still continues
        // once more.
        if (activity.playbackPosition > activity.playbackDuration) {
            // Position, time label and seek bar all go back to zero around the pause, then
            // restartPlayback starts again from the beginning.
            activity.playbackPosition = 0;
            activity.timeText.setText(AppPreferences.getInstance().formatTime(0));
            activity.pausePlayback();
            activity.playbackSeekBar.setProgress(0);
            activity.restartPlayback(activity);
        } else {
            activity.continuePlayback();
        }
    }
}
