package app.slideshow.render;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.AdManager;
import app.ads2.StoragePaths;

import com.alsadex.with.music.activitiess.StickerStoreActivity;
import com.alsadex.with.music.photoanimation.R;

/**
 * Runs when the rewarded ad flow ends. The download starts if consent was granted or an ad loaded;
 * otherwise nothing happens.
 */
public final class StickerDownloadCallback implements AdManager.ConsentCallback {
    public final StickerStoreActivity.StickerAdapter adapter;

    public StickerDownloadCallback(StickerStoreActivity.StickerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onResult(boolean consentGranted, boolean adLoaded) {
        if (consentGranted || adLoaded) {
            adapter.downloadDialog = new Dialog(adapter.context, android.R.style.Theme_Light);
            // Feature 1 is Window.FEATURE_NO_TITLE.
            adapter.downloadDialog.requestWindowFeature(1);
            adapter.downloadDialog.setContentView(R.layout.dialog_download);
            adapter.downloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // -1 is MATCH_PARENT, so the dialog fills the screen both ways.
            adapter.downloadDialog.getWindow().setLayout(-1, -1);
            // Replaces the transparent drawable set just above.
            adapter.downloadDialog.getWindow().setBackgroundDrawableResource(R.color.dialog_back);
            // Back and outside touches cannot close it, so only the cancel button or code holding
            // the dialog ends it.
            adapter.downloadDialog.setCanceledOnTouchOutside(false);
            adapter.downloadDialog.setCancelable(false);
            ((TextView) adapter.downloadDialog.findViewById(R.id.tv_effect_name))
                    .setText(adapter.stickerList.get(adapter.selectedPosition).name);
            // Kept on the adapter and handed to the download task so the task can write progress
            // into it.
            adapter.progressText = (TextView) adapter.downloadDialog.findViewById(R.id.download_progress);
            ((TextView) adapter.downloadDialog.findViewById(R.id.tv_dialog_title)).setText("Download Sticker...");
            ((TextView) adapter.downloadDialog.findViewById(R.id.download_progress)).setText("Download Sticker...");
            AdManager.getInstance(adapter.context)
                    .showBanner((LinearLayout) adapter.downloadDialog.findViewById(R.id.banner_container),
                    (TextView) adapter.downloadDialog.findViewById(R.id.txtNoSpace));
            adapter.downloadDialog.findViewById(R.id.bt_cancel).setOnClickListener(new CancelDownloadListener(adapter));
            // Saved under the sticker path with the sticker's name as file name. The title came
            // from stickerList at selectedPosition, so both must refer to the same item.
            adapter.new DownloadTask(adapter.selectedSticker.url,
                    StoragePaths.getStickerPath() + adapter.selectedSticker.name,
                    adapter.progressText, adapter.selectedSticker.folderName, adapter.downloadDialog)
                    .execute(new String[0]);
        }
    }
}
