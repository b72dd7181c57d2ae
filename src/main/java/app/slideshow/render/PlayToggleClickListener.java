package app.slideshow.render;

import android.view.View;

import com.alsadex.with.music.activitiess.SinglePhotoEffectActivity;

public final class PlayToggleClickListener implements View.OnClickListener {
    public final SinglePhotoEffectActivity activity;

    public PlayToggleClickListener(SinglePhotoEffectActivity activity) {
        this.activity = activity;
    }

    /**
     * Toggles by isPlaying alone, so that flag must track the real player state.
     */
    @Override
    public final void onClick(View v) {
        SinglePhotoEffectActivity.PlayerController controller = activity.playerController;
        if (controller.isPlaying) {
            controller.pause();
        } else {
            controller.play();
        }
    }
}
