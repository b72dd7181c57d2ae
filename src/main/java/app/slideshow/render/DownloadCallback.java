/*
 * Second step of a premium effect download, run when the consent request reports back. It builds a
 * full-screen, non-cancellable dialog on the effect adapter and fills it with a native ad and the
 * theme name. It then starts the adapter's DownloadTask for the item at the stored position. The
 * dialog and its progress TextView are stored on the adapter, so the task and the cancel handler
 * reach the same objects. When both flags are false nothing happens.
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
import com.alsadex.with.music.activitiess.EffectStoreActivity;
import com.alsadex.with.music.photoanimation.R;

import java.util.Objects;

// Shows the download dialog and starts downloading the effect once consent is given.
public final class DownloadCallback implements AdManager.ConsentCallback {
    public final PremiumEffectClickListener holder;
    public final int position;

    public DownloadCallback(PremiumEffectClickListener holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onResult(boolean granted, boolean force) {
        int position = this.position;
        Objects.requireNonNull(holder);
        // Either flag is enough, so a refused consent with force set still downloads.
        if (granted || force) {
            EffectStoreActivity.EffectAdapter adapter = holder.holder;
            Objects.requireNonNull(adapter);
            adapter.loadingDialog = new Dialog(adapter.hostActivity, android.R.style.Theme_Light);
            // The feature must be requested before setContentView.
            adapter.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            adapter.loadingDialog.setContentView(R.layout.dialog_download);
            adapter.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // MATCH_PARENT on both axes makes the dialog window fill the screen.
            adapter.loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The dialog_back resource replaces the transparent background.
            adapter.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.dialog_back);
            adapter.loadingDialog.setCanceledOnTouchOutside(false);
            // Tapping outside and pressing back both leave the dialog open, and bt_cancel is wired
            // to StopTimerListener below.
            adapter.loadingDialog.setCancelable(false);
            AdManager.getInstance(adapter.hostActivity).loadNativeAd((LinearLayout) adapter.loadingDialog.findViewById(R.id.banner_container), (TextView) adapter.loadingDialog.findViewById(R.id.txtNoSpace));
            ((TextView) adapter.loadingDialog.findViewById(R.id.tv_effect_name)).setText(adapter.selectedTheme.name);
            // Stored on the adapter as well as passed to the task, so code holding the adapter
            // reaches the same progress view.
            adapter.downloadText = (TextView) adapter.loadingDialog.findViewById(R.id.download_progress);
            adapter.loadingDialog.findViewById(R.id.bt_cancel).setOnClickListener(new StopTimerListener(adapter));
            String url = adapter.items.get(position).url;
            // The directory string and item name are joined with no separator added, so any
            // separator must already end the directory string.
            String destination = AdSdkFacade.getEffectDownloadsDir() + adapter.items.get(position).name;
            // url, destination and size all come from the same list item, and execute receives an
            // empty String array.
            adapter.new DownloadTask(url, destination, adapter.downloadText, adapter.items.get(position).size, adapter.loadingDialog).execute(new String[0]);
        }
    }
}
