/*
 * Runs after an interstitial ad finishes for a song already in the online songs folder, and opens
 * the song cutter on that file's absolute path.
 */
package evnevia;

import java.io.File;

import app.ads.AdManager;

public final class OpenLocalMusicCallback implements AdManager.AdCompletionCallback {
    public final MusicItemClickListener holder;
    public final File file;

    @Override
    public final void onComplete() {
        MusicItemClickListener listener = this.holder;
        File songFile = this.file;
        MusicListFragment.MusicAdapter.openSongCutter(listener.adapter, songFile.getAbsolutePath());
    }

    public OpenLocalMusicCallback(MusicItemClickListener holder, File file) {
        this.holder = holder;
        this.file = file;
    }
}
