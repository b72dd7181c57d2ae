/*
 * Handles a tap on a song row at a fixed adapter position and routes it three ways. In the Offline
 * category the stored music name is a file path, and the song cutter opens on it after an
 * interstitial ad. In other categories the song's name, URL and size are first stored in
 * MyApplication for MusicDownloadCallback. A song already saved as its name plus .mp3 in the
 * online songs folder goes to the cutter after an interstitial. A missing song, when a network is
 * up, opens a premium dialog whose watch button leads through RetryDownloadClickListener to the
 * consent request and the download.
 */
package evnevia;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.alsadex.with.music.MyApplication;
import com.alsadex.with.music.photoanimation.R;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import app.ads.AdManager;
import app.ads2.AdSdkFacade;
import app.util.StringUtils;

public class MusicItemClickListener implements View.OnClickListener {
    public final MusicListFragment.MusicAdapter adapter;
    /**
     * Index into adapter.items, which includes the ad placeholders, captured when the row was
     * bound.
     */
    public final int position;

    @Override
    public void onClick(View view) {
        boolean connected;
        // Category titles are compared ignoring case, so "offline" also takes the local-file path.
        if (!adapter.getFragment().categoryTitle.equalsIgnoreCase("Offline")) {
            MyApplication.instance.pendingSongName = adapter.items.get(this.position).getMusicName();
            MyApplication.instance.pendingSongUrl = adapter.items.get(this.position).getMusicFile();
            MyApplication.instance.pendingSongSize = adapter.items.get(this.position).getSize();
            // Same folder and name-plus-.mp3 rule that onBindViewHolder uses to show a row as
            // downloaded.
            File outputFile = new File(new File(AdSdkFacade.getOnlineSongsDir(adapter.getFragment().context)), adapter.items.get(this.position).getMusicName() + ".mp3");
            if (!outputFile.exists()) {
                // Song not downloaded yet: check whether any network connection is usable
                ConnectivityManager connectivityManager = (ConnectivityManager) adapter.getFragment().context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                boolean isInternetOnline = false;
                // A connected or connecting active network counts as online, so the later branches
                // run only when this test fails.
                if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                    isInternetOnline = true;
                } else if (networkInfo != null && networkInfo.isConnected() && connectivityManager.getActiveNetworkInfo().isAvailable()) {
                    isInternetOnline = true;
                } else if (networkInfo == null || !networkInfo.isConnected()) {
                    // Without a usable active network, every known network is scanned; any
                    // connected, available WIFI or MOBILE one counts as online, and the first such
                    // match ends the loop.
                    NetworkInfo[] allNetworks = connectivityManager.getAllNetworkInfo();
                    int count = allNetworks.length;
                    int i = 0;
                    while (true) {
                        if (i >= count) {
                            break;
                        }
                        NetworkInfo candidate = allNetworks[i];
                        // Logs each network type name to standard output.
                        System.out.println(StringUtils.createBuilder("get network type :::").append(candidate.getTypeName()).toString());
                        if (candidate.getTypeName().equalsIgnoreCase("WIFI") || candidate.getTypeName().equalsIgnoreCase("MOBILE")) {
                            if (candidate.isConnected() && candidate.isAvailable()) {
                                isInternetOnline = true;
                                break;
                            }
                        }
                        i++;
                    }
                } else {
                    try {
                        HttpURLConnection connection = (HttpURLConnection) new URL("http://www.google.com").openConnection();
                        connection.setConnectTimeout(3000);
                        connection.connect();
                        if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            isInternetOnline = true;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (isInternetOnline) {
                    Dialog dialog = new Dialog(adapter.getFragment().context, android.R.style.Theme_Light);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().setBackgroundDrawableResource(R.color.dialog_back);
                    dialog.setContentView(R.layout.premium_dialog);
                    // Not cancellable, so the dialog closes through its two buttons.
                    dialog.setCancelable(false);
                    ((TextView) dialog.findViewById(R.id.txtTitle)).setText("Premium Music");
                    ((TextView) dialog.findViewById(R.id.txtMsg)).setText("Please Watch full video ad to use this Music");
                    dialog.findViewById(R.id.rl_cancel).setOnClickListener(new DismissDialogClickListener(dialog));
                    // The watch button dismisses this dialog and asks AdManager for consent;
                    // MusicDownloadCallback then decides whether to start the download.
                    dialog.findViewById(R.id.rl_watch).setOnClickListener(new RetryDownloadClickListener(this, dialog));
                    dialog.show();
                    // Returning here skips the no-connection toast below.
                    return;
                }
                Toast.makeText(adapter.getFragment().context, "No Internet Connection", Toast.LENGTH_SHORT).show();
            } else {
                // The cutter opens from OpenLocalMusicCallback once the interstitial reports
                // completion.
                AdManager.getInstance(adapter.getFragment().activity).showInterstitialAd(new OpenLocalMusicCallback(this, outputFile), AdManager.secondaryInterval);
            }
        } else {
            // In the Offline category, getMusicName holds a file path, not a display name.
            File offlineFile = new File(adapter.items.get(this.position).getMusicName());
            AdManager.getInstance(adapter.getFragment().activity).showInterstitialAd(new OpenOfflineMusicCallback(this, offlineFile), AdManager.secondaryInterval);
        }
    }

    public MusicItemClickListener(MusicListFragment.MusicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
