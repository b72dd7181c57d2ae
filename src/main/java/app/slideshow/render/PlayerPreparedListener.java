/*
 * Prepared callback for the video's player: it stores the player on the activity as musicPlayer,
 * silences it, and seeks the video view back to the start.
 */
package app.slideshow.render;

import android.media.MediaPlayer;

import com.alsadex.with.music.activitiess.AddEffectInVideoActivity;

/** Keeps the prepared player, mutes it and rewinds the video. */
public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    public final AddEffectInVideoActivity activity;

    public PlayerPreparedListener(AddEffectInVideoActivity activity) { this.activity = activity; }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        activity.musicPlayer = mediaPlayer;
        // Volume 0 on both left and right channels mutes the video's own sound track.
        mediaPlayer.setVolume(0f, 0f);
        activity.videoView.seekTo(0);
    }
}
