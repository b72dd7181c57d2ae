/*
 * Handles the download dialog's cancel button: it clears the fragment's downloadRunning flag, so
 * the running DownloadTask stops reading and discards its partial file.
 */
package evnevia;

import android.view.View;

public final class CancelDownloadClickListener implements View.OnClickListener {
    public final MusicListFragment.MusicAdapter adapter;

    @Override
    public final void onClick(View view) {
        MusicListFragment.MusicAdapter adapter = this.adapter;
        adapter.getFragment().downloadRunning = false;
        adapter.dialog.cancel();
    }

    public CancelDownloadClickListener(MusicListFragment.MusicAdapter adapter) {
        this.adapter = adapter;
    }
}
