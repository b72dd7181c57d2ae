/*
 * Sticker dialog button handler that closes the dialog and then asks AdManager for consent with
 * StickerDownloadCallback, which starts the download.
 */
package app.slideshow.render;

import android.app.Dialog;
import android.view.View;

import app.ads.AdManager;

import com.alsadex.with.music.activitiess.StickerStoreActivity;

public final class StickerDialogDismissListener implements View.OnClickListener {
    public final StickerStoreActivity.StickerAdapter adapter;
    public final Dialog dialog;

    public StickerDialogDismissListener(StickerStoreActivity.StickerAdapter adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is dismissed first so the download dialog does not open on top of it.
        dialog.dismiss();
        AdManager.getInstance(adapter.activity).requestConsent(new StickerDownloadCallback(adapter));
    }
}
