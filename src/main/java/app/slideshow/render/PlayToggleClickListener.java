/*
 * Click handler that toggles the single-photo playback controls through the activity's
 * PlaybackTask.
 */
package app.slideshow.render;

import android.view.View;

import com.alsadex.with.music.activitiess.SinglePhotoEffectActivity;

public final class PlayToggleClickListener implements View.OnClickListener {
    public final SinglePhotoEffectActivity activity;

    public PlayToggleClickListener(SinglePhotoEffectActivity activity) {
        this.activity = activity;
    }

    /**
     * Toggles by paused alone, so that flag must track the real player state.
     */
    @Override
    public final void onClick(View v) {
        SinglePhotoEffectActivity.PlaybackTask controller = activity.playbackTask;
        // While playing, a click hides the controls; while paused, it shows them.
        if (!controller.paused) {
            controller.hideControls();
        } else {
            controller.showControls();
        }
    }
}
