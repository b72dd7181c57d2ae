package app.slideshow.render;

import com.alsadex.with.music.activitiess.MultiplePhotosActivity;

/**
 * Posted by PausePlaybackRunnable 500 ms after the pause: the loading panel hides and the preview
 * plays again from its start.
 */
public final class DelayedPlaybackRunnable implements Runnable {
    public final MultiplePhotosActivity activity;

    public DelayedPlaybackRunnable(MultiplePhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Runs the hide step directly rather than posting it, so the panel is gone before playback
        // restarts.
        new HidePanelRunnable(activity).run();
        MultiplePhotosActivity.restartPlayback(activity);
    }
}
