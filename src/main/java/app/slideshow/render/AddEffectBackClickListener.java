/*
 * Click handler for the effect screen's back control. It pauses the shared preview state, then
 * passes control to the activity's normal back handling.
 */
package app.slideshow.render;

import android.view.View;

import com.alsadex.with.music.activitiess.AddEffectInVideoActivity;

// Pauses the preview and goes back.
public final class AddEffectBackClickListener implements View.OnClickListener {
    public final AddEffectInVideoActivity activity;

    public AddEffectBackClickListener(AddEffectInVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Playback stops before the activity's back handling runs.
        activity.playbackState.pause();
        activity.onBackPressed();
    }
}
