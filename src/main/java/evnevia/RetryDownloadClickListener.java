/*
 * Handles the premium dialog's watch button: it dismisses that dialog, then asks AdManager for
 * consent, and MusicDownloadCallback decides from the answer whether to start the download for the
 * stored song.
 */
package evnevia;

import android.app.Dialog;
import android.view.View;

import java.util.Objects;

import app.ads.AdManager;

public final class RetryDownloadClickListener implements View.OnClickListener {
    public final MusicItemClickListener holder;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        MusicItemClickListener listener = this.holder;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(listener);
        dialog.dismiss();
        AdManager.getInstance(listener.adapter.getFragment().activity).requestConsent(new MusicDownloadCallback(listener));
    }

    public RetryDownloadClickListener(MusicItemClickListener holder, Dialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }
}
