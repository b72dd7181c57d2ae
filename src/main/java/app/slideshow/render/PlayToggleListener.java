/*
 * Play/pause button handler driven by the playback state's ended flag: when the flag is set
 * playback starts, otherwise it pauses.
 */
package app.slideshow.render;

import android.view.View;

import com.alsadex.with.music.activitiess.AddEffectInVideoActivity;

/** Toggles playback between play and pause. */
public final class PlayToggleListener implements View.OnClickListener {

    public final AddEffectInVideoActivity activity;

    public PlayToggleListener(AddEffectInVideoActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View view) {
        AddEffectInVideoActivity.PlaybackState state = activity.playbackState;
        // The completion listener sets this flag to true when the video finishes.
        if (state.ended) {
            state.play();
        } else {
            state.pause();
        }
    }
}
