/*
 * First step of a premium download. It closes the confirmation dialog, then requests consent
 * through the adapter's host activity. DownloadCallback, built with the same holder and position,
 * receives the result.
 */
package app.slideshow.render;

import android.app.Dialog;
import android.view.View;

import app.ads.AdManager;

import java.util.Objects;

// Closes the dialog and asks for consent before downloading the effect.
public final class DownloadClickListener implements View.OnClickListener {
    public final PremiumEffectClickListener holder;
    public final Dialog dialog;
    public final int position;

    public DownloadClickListener(PremiumEffectClickListener holder, Dialog dialog, int position) {
        this.holder = holder;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int position = this.position;
        Objects.requireNonNull(holder);
        // The dialog is dismissed before the consent request, so it is gone whatever the consent
        // flow shows next.
        dialog.dismiss();
        AdManager.getInstance(holder.holder.hostActivity).requestConsent(new DownloadCallback(holder, position));
    }
}
