/*
 * Consent result handler that builds a full-screen download dialog and starts the sticker download
 * into it, provided consent was granted or an ad loaded. The dialog and its status text are stored
 * on the adapter, and both are handed to StickerDownloadTask. The title shows the name of the item
 * at selectedIndex, while the download itself uses selectedSticker.
 */
package app.slideshow.render;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.AdManager;
import app.ads2.AdSdkFacade;

import com.alsadex.with.music.activitiess.StickerStoreActivity;
import com.alsadex.with.music.photoanimation.R;

public final class StickerDownloadCallback implements AdManager.ConsentCallback {
    public final StickerStoreActivity.StickerAdapter adapter;

    public StickerDownloadCallback(StickerStoreActivity.StickerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onResult(boolean consentGranted, boolean adLoaded) {
        // If both flags are false, nothing is shown and no download starts.
        if (consentGranted || adLoaded) {
            // A new dialog replaces any earlier one held on the adapter.
            adapter.loadingDialog = new Dialog(adapter.activity, android.R.style.Theme_Light);
            adapter.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            adapter.loadingDialog.setContentView(R.layout.dialog_download);
            adapter.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            adapter.loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            adapter.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.dialog_back);
            // The dialog cannot be cancelled by an outside touch or by back, so bt_cancel is the
            // only way out set up here.
            adapter.loadingDialog.setCanceledOnTouchOutside(false);
            adapter.loadingDialog.setCancelable(false);
            ((TextView) adapter.loadingDialog.findViewById(R.id.tv_effect_name))
                    .setText(adapter.items.get(adapter.selectedIndex).name);
            // Kept on the adapter and handed to the task so download progress can be written into
            // this view.
            adapter.statusText = (TextView) adapter.loadingDialog.findViewById(R.id.download_progress);
            ((TextView) adapter.loadingDialog.findViewById(R.id.tv_dialog_title)).setText("Download Sticker...");
            ((TextView) adapter.loadingDialog.findViewById(R.id.download_progress)).setText("Download Sticker...");
            // A banner is requested into the dialog's banner_container, with txtNoSpace passed as
            // the second view.
            AdManager.getInstance(adapter.activity)
                    .loadBanner((LinearLayout) adapter.loadingDialog.findViewById(R.id.banner_container),
                    (TextView) adapter.loadingDialog.findViewById(R.id.txtNoSpace));
            // The cancel button is the dialog's exit, handled by StickerCancelClickListener.
            adapter.loadingDialog.findViewById(R.id.bt_cancel).setOnClickListener(new StickerCancelClickListener(adapter));
            // Saved under the sticker path with the sticker's name as file name. The title came
            // from items at selectedIndex, so both must refer to the same item.
            adapter.new StickerDownloadTask(adapter.selectedSticker.url,
                    AdSdkFacade.getEffectDownloadsDir() + adapter.selectedSticker.name,
                    adapter.statusText, adapter.selectedSticker.size, adapter.loadingDialog)
                    .execute(new String[0]);
        }
    }
}
