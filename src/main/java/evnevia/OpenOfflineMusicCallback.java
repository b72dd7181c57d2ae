/*
 * Runs after an interstitial ad finishes for an Offline-category song, and opens the song cutter
 * on the file path that the item's music name holds.
 */
package evnevia;

import java.io.File;

import app.ads.AdManager;

public final class OpenOfflineMusicCallback implements AdManager.AdCompletionCallback {
    public final MusicItemClickListener holder;
    public final File file;

    @Override
    public final void onComplete() {
        MusicItemClickListener listener = this.holder;
        File file = this.file;
        MusicListFragment.MusicAdapter.openSongCutter(listener.adapter, file.getAbsolutePath());
    }

    public OpenOfflineMusicCallback(MusicItemClickListener holder, File file) {
        this.holder = holder;
        this.file = file;
    }
}
