/*
 * Video-completion handler: it pauses the audio player and keeps its position in whole seconds,
 * pauses the video view, stops the slideshow, then marks playback ended and shows the play button;
 * the play toggle reads that flag to start again.
 */
package app.slideshow.render;

import android.media.MediaPlayer;
import android.view.View;

import com.alsadex.with.music.activitiess.AddEffectInVideoActivity;

/** Stops audio/slideshow and shows the play button when the video ends. */
public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    public final AddEffectInVideoActivity activity;

    public VideoCompletionListener(AddEffectInVideoActivity activity) { this.activity = activity; }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        if (activity.audioPlayer != null) {
            activity.audioPlayer.pause();
            // Integer division drops the milliseconds: 12,750 ms is stored as 12.
            activity.audioPosition = activity.audioPlayer.getCurrentPosition() / 1000;
            activity.slideshow.stop();
            activity.audioPlayer.getCurrentPosition();
        }
        if (activity.videoView != null) {
            activity.videoView.pause();
        }
        if (activity.slideshow != null) {
            activity.slideshow.stop();
        }
        activity.playbackState.ended = true;
        activity.playButton.setVisibility(View.VISIBLE);
    }
}
