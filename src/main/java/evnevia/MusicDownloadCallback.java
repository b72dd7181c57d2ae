/*
 * Receives the consent answer that RetryDownloadClickListener requests and starts a song download
 * when consent or analytics-only consent is given and the device is online. It builds the
 * adapter's full-screen progress dialog with a native ad, a progress text and a cancel button, and
 * stores the dialog and text on the adapter and fragment. It then runs a DownloadTask for the song
 * that MusicItemClickListener last stored in MyApplication. If both flags are false nothing
 * happens; if the device is offline a toast is shown instead.
 */
package evnevia;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alsadex.with.music.MyApplication;
import com.alsadex.with.music.photoanimation.R;

import java.util.Objects;

import app.ads.AdManager;
import app.ads2.AdSdkFacade;
import app.manager.AppPreferences;
import app.util.StringUtils;

public final class MusicDownloadCallback implements AdManager.ConsentCallback {
    public final MusicItemClickListener holder;

    @Override
    public final void onResult(boolean consentGiven, boolean onlyAnalytics) {
        MusicItemClickListener listener = this.holder;
        Objects.requireNonNull(listener);
        if (consentGiven || onlyAnalytics) {
            if (AppPreferences.getInstance().isOnline(listener.adapter.getFragment().context)) {
                MusicListFragment.MusicAdapter adapter = listener.adapter;
                Objects.requireNonNull(adapter);
                try {
                    if (adapter.getFragment().context != null) {
                        adapter.dialog = new Dialog(adapter.getFragment().activity, android.R.style.Theme_Light);
                        // No-title must be requested before setContentView.
                        adapter.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        adapter.dialog.setContentView(R.layout.dialog_download);
                        adapter.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        adapter.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        // This resource background replaces the transparent one set two lines
                        // above, because the later call sets the window background again.
                        adapter.dialog.getWindow().setBackgroundDrawableResource(R.color.dialog_back);
                        adapter.dialog.setCanceledOnTouchOutside(false);
                        // Touches outside the dialog and the back key do not cancel it, so it
                        // closes through the cancel button or when DownloadTask finishes.
                        adapter.dialog.setCancelable(false);
                        AdManager.getInstance(adapter.getFragment().getActivity()).loadNativeAd((LinearLayout) adapter.dialog.findViewById(R.id.banner_container), (TextView) adapter.dialog.findViewById(R.id.txtNoSpace));
                        ((TextView) adapter.dialog.findViewById(R.id.tv_dialog_title)).setText("Download Music...");
                        ((TextView) adapter.dialog.findViewById(R.id.download_progress)).setText("Download Music...");
                        // Kept on the fragment and passed to DownloadTask below, which writes the
                        // percentage into it.
                        adapter.getFragment().downloadProgressText = (TextView) adapter.dialog.findViewById(R.id.download_progress);
                        // The cancel button clears downloadRunning, which ends the read loop and
                        // sends onPostExecute down the discard path.
                        adapter.dialog.findViewById(R.id.bt_cancel).setOnClickListener(new CancelDownloadClickListener(adapter));
                    }
                } catch (Exception e) {
                    // A failure while building the dialog is only logged; the download below still
                    // starts.
                    e.printStackTrace();
                    String tag = adapter.getFragment().tag;
                    e.getMessage();
                }
                // pendingSongUrl (the music file) is the URL. The path uses pendingSongName (the music
                // name) plus ".mp3", the same parts MusicItemClickListener uses to test for a
                // downloaded song. pendingSongSize (the size) is the total for percentages.
                adapter.new DownloadTask(MyApplication.instance.pendingSongUrl, StringUtils.buildFilePath(new StringBuilder().append(AdSdkFacade.getOnlineSongsDir(adapter.getFragment().activity)), MyApplication.instance.pendingSongName, ".mp3"), adapter.getFragment().downloadProgressText, null, MyApplication.instance.pendingSongSize, adapter.dialog).execute(new String[0]);
            } else {
                // When offline, no dialog or task is created.
                Toast.makeText(listener.adapter.getFragment().context, "No Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public MusicDownloadCallback(MusicItemClickListener holder) {
        this.holder = holder;
    }
}
