/*
 * Shared listener that does nothing when a MediaPlayer finishes preparing; it does not start
 * playback.
 */
package app.slideshow.render;

import android.media.MediaPlayer;

public final class NoOpPreparedListener implements MediaPlayer.OnPreparedListener {

    public static final NoOpPreparedListener INSTANCE = new NoOpPreparedListener();

    @Override
    public final void onPrepared(MediaPlayer player) {
    }
}
