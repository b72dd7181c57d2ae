/*
 * Lists downloadable sticker packs and installs the chosen one. onCreate asks MyApplication to
 * fetch the asset list, and StickerLoadCallback passes the result to onStickersLoaded. That method
 * drops packs whose folder already exists and shows either the grid or the empty view.
 * StickerAdapter inserts ad rows between the packs and binds pack tiles. Its StickerDownloadTask
 * streams a pack's zip to a file, reports percent progress, unpacks it into the sticker directory
 * and returns the pack name as this activity's result. Back goes through an interstitial ad step
 * before finishing.
 */
package com.alsadex.with.music.activitiess;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.alsadex.with.music.MyApplication;
import com.alsadex.with.music.modelss.AssetsModel;
import com.alsadex.with.music.modelss.DownloadsStickers;
import com.alsadex.with.music.photoanimation.R;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import app.slideshow.render.GridSpanSizeLookup;
import app.slideshow.render.ImageLoadListener;
import app.slideshow.render.StickerItemClickListener;
import app.slideshow.render.StickerLoadCallback;

import app.ads2.AdSdkFacade;

import evnevia.BackClickListener;

import utils.AppConfig;
import app.manager.LoadingDialogFragment;
import app.manager.ZipUtils;

public class StickerStoreActivity extends AppCompatActivity {

    public ArrayList<DownloadsStickers> stickers;
    public RelativeLayout noDataLayout;
    public RecyclerView stickerRecycler;
    public ProgressBar progressBar;
    public StickerAdapter stickerAdapter;

    /**
     * Static so the load callback can call it with the activity; a null list means loading failed.
     * Every path first hides the progress bar.
     */
    public static void onStickersLoaded(StickerStoreActivity activity, List<AssetsModel.Sticker> list) {
        activity.progressBar.setVisibility(View.GONE);
        if (list == null) {
            activity.noDataLayout.setVisibility(View.VISIBLE);
            activity.stickerRecycler.setVisibility(View.GONE);
        } else {
            // Any exception in this block is only printed, and the visible views then stay as they
            // were apart from the hidden progress bar.
            try {
                activity.stickers = new ArrayList<>();

                // An empty list leaves stickers empty, which leads to the no-data branch below.
                for (int i = 0; i <= list.size() - 1; i++) {
                    DownloadsStickers stickers = new DownloadsStickers(list.get(i).getName(), list.get(i).getThumbnail(), list.get(i).getAsset(), list.get(i).getAssetSize().intValue(), "data");
                    // A pack counts as installed when a directory named after it with all spaces
                    // removed exists. Example: "Love Pack" is looked up as "LovePack".
                    if (!new File(AdSdkFacade.getStickerDir(activity)+ "/" + list.get(i).getName().replaceAll(" ", "")).isDirectory()) {
                        activity.stickers.add(stickers);
                    }
                }

                if (activity.stickers.size() != 0) {
                    activity.noDataLayout.setVisibility(View.GONE);
                    activity.stickerRecycler.setVisibility(View.VISIBLE);
                    activity.stickerAdapter = activity.new StickerAdapter(activity, activity.stickers);
                    GridLayoutManager manager = new GridLayoutManager(activity, 2);
                    // Two columns; GridSpanSizeLookup, given the activity, decides how many
                    // columns each position spans.
                    manager.setSpanSizeLookup(new GridSpanSizeLookup(activity));
                    activity.stickerRecycler.setLayoutManager(manager);
                    activity.stickerRecycler.setAdapter(activity.stickerAdapter);
                } else {
                    activity.noDataLayout.setVisibility(View.VISIBLE);
                    activity.stickerRecycler.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);

        AppConfig.getInstance().setStatusBarColor(StickerStoreActivity.this, getResources().getColor(R.color.colorPrimary));

        noDataLayout = findViewById(R.id.nodatafound);
        stickerRecycler = findViewById(R.id.storeRecyclerview);
        progressBar = findViewById(R.id.progressBar);

        findViewById(R.id.btnBack).setOnClickListener(new BackClickListener(this));

        MyApplication.instance.fetchAssets(StickerStoreActivity.this, new StickerLoadCallback(this));

    }

    @Override
    public void onBackPressed() {
        // The activity closes through the finish callback handed to showInterstitialAd, not by a
        // direct call here.
        AdManager.getInstance(StickerStoreActivity.this).showInterstitialAd(this::finish, AdManager.tertiaryInterval);
    }

    public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<DownloadsStickers> items = new ArrayList<>();
        public DownloadsStickers selectedSticker;
        public TextView statusText;
        public LoadingDialogFragment loadingFragment;
        /**
         * Read by the download task when it names the extracted folder and the result, so it must
         * be set before the task runs.
         */
        public int selectedIndex;
        public Activity activity;
        /**
         * Shared stop flag for the adapter and its task. False makes the read loop break and
         * onPostExecute skip the failure toast, and the flag is set back to true afterwards.
         */
        public boolean downloadActive = true;
        public Dialog loadingDialog;

        public StickerAdapter(Activity activity, List<DownloadsStickers> items) {
            List<DownloadsStickers> newList = new ArrayList<>();
            // With more packs than adInterval, an ad row goes before every index that is a nonzero
            // multiple of adInterval; otherwise one ad row goes at the end. Example: adInterval 4
            // and 10 packs give packs 0–3, ad, 4–7, ad, 8–9, 12 rows; exactly 4 packs give the 4
            // packs then one ad.
            if (items.size() > AppConfig.getInstance().adInterval) {
                for (int i = 0; i < items.size(); i++) {
                    if (newList.size() != 0 && i % AppConfig.getInstance().adInterval == 0) {
                        DownloadsStickers stickerItem = new DownloadsStickers();
                        stickerItem.type = "ad";
                        newList.add(stickerItem);
                    }
                    newList.add(items.get(i));
                }
            } else {
                newList.addAll(items);
                DownloadsStickers stickerItem = new DownloadsStickers();
                stickerItem.type = "ad";
                newList.add(stickerItem);
            }
            // The rows are copied into the adapter's own list, so later changes to the passed list
            // do not reach it.
            this.items.clear();
            this.items.addAll(newList);
            this.activity = activity;
            loadingFragment = new LoadingDialogFragment();
            // Created once per adapter; onPreExecute dismisses it if it is attached.
            loadingFragment.setCancelable(false);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Type 0 binds a banner into the ad row and type 1 fills a pack tile.
            int type = getItemViewType(position);
            if (type == 0) {
                AdManager.getInstance(activity).loadBanner(((StickerAdapter.StickerViewHolder) holder).bannerContainer, ((StickerAdapter.StickerViewHolder)holder).noSpaceText);
            } else if (type == 1) {
                selectedSticker = items.get(position);
                Glide.with(activity).load(R.drawable.load_gif).into(((StickerAdapter.StickerViewHolder) holder).loadingImage);
                Glide.with(activity).load(items.get(position).thumbnail)
                        .listener(new ImageLoadListener(this, ((StickerViewHolder) holder)))
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(((StickerAdapter.StickerViewHolder) holder).stickerImage);
                (((StickerAdapter.StickerViewHolder) holder).stickerName).setText(items.get(position).name);
                (((StickerAdapter.StickerViewHolder) holder).itemView).setOnClickListener(new StickerItemClickListener(this, position));
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Calls equalsIgnoreCase on type, so every row needs a non-null type: ad rows get "ad"
            // in the constructor, and loaded packs get "data".
            return items.get(position).type.equalsIgnoreCase("ad") ? 0 : 1;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // getItemViewType yields only 0 or 1, and both cases build the same holder class
            // around a different layout.
            switch (viewType) {
                case 0:
                    return new StickerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_layout_list_native_container, parent, false));
                case 1:
                    return new StickerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dwn_stickers, parent, false));
            }
            return null;
        }

        @SuppressLint("StaticFieldLeak")
        public class StickerDownloadTask extends AsyncTask {
            public TextView statusText;
            public String destinationPath;
            public String sourceUrl;
            public int bytesRead;
            public int totalSize;
            public Dialog downloadDialog;

            public StickerDownloadTask(String sourceUrl, String destinationPath, TextView statusText, int totalSize, Dialog downloadDialog) {
                this.destinationPath = destinationPath;
                this.sourceUrl = sourceUrl;
                this.statusText = statusText;
                this.totalSize = totalSize;
                this.downloadDialog = downloadDialog;
            }

            @Override
            public Object doInBackground(Object[] args) {
                try {
                    URL url = new URL(sourceUrl);
                    URLConnection conexion = url.openConnection();
                    conexion.connect();
                    InputStream input = new BufferedInputStream(url.openStream(), 8192);
                    OutputStream output = new FileOutputStream(destinationPath);
                    byte[] data = new byte[1024];
                    long total = 0;

                    while ((bytesRead = input.read(data)) != -1) {
                        if (downloadActive) {
                            total += bytesRead;
                            publishProgress(new String[]{(int) (total * 100 / totalSize) + ""});
                            output.write(data, 0, bytesRead);
                        } else {
                            break;
                        }
                    }

                    output.flush();
                    output.close();
                    input.close();

                } catch (Exception e) {
                    e.getMessage();
                }
                return null;
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                if (loadingFragment != null) {
                    if (loadingFragment.isAdded()) {
                        loadingFragment.dismiss();
                    }
                }
                downloadDialog.show();
            }

            @Override
            public void onProgressUpdate(Object[] args) {
                try {
                    // Values above 100, which occur when more bytes arrive than totalSize states,
                    // are shown as 100%; a non-numeric value is only logged.
                    if (Integer.parseInt((String) args[0]) <= 100) {
                        statusText.setText("Downloading Pack...(" + Integer.parseInt((String) args[0]) + "%)");
                    } else {
                        statusText.setText("Downloading Pack...(100" + "%)");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                Integer.parseInt((String) args[0]);
            }

            @Override
            public void onPostExecute(Object result) {
                // Success needs all three: the file exists, no stop was requested, and the read
                // loop ended at end of stream. The zip is then unpacked into a folder named after
                // the pack at selectedIndex and deleted, and that name is returned with RESULT_OK
                // before the activity finishes.
                if (new File(destinationPath).exists() && downloadActive && bytesRead == -1) {
                    try {
                        ZipUtils.extractZipFile(destinationPath, AdSdkFacade.getStickerDir(activity) + items.get(selectedIndex).name + File.separator);
                        new File(destinationPath).delete();
                        downloadDialog.dismiss();

                        Intent result_intent = new Intent();
                        result_intent.putExtra("result", items.get(selectedIndex).name);
                        activity.setResult(Activity.RESULT_OK, result_intent);
                        activity.finish();

                    } catch (Error e) {
                        e.toString();
                    }
                } else {
                    // Stopped, failed or incomplete download: a failure the user did not stop is told.
                    if (downloadActive) {
                        Toast.makeText(activity, "Download failed, please check your internet connection..", Toast.LENGTH_SHORT).show();
                    }
                    // Reset so the next download starts active; the partial file is removed before
                    // the dialog closes.
                    downloadActive = true;
                    statusText.setText("Downloading Pack...(0%)");
                    statusText.setText("0 %");
                    new File(destinationPath).delete();
                    downloadDialog.dismiss();
                }
            }

        }

        /**
         * One holder class serves both layouts. A lookup for a view absent from the inflated
         * layout leaves its field null, so binding code touches only the fields of its own row
         * type.
         */
        public class StickerViewHolder extends RecyclerView.ViewHolder {
            public ImageView stickerImage;
            public TextView stickerName;
            public ImageView loadingImage;
            public LinearLayout bannerContainer;
            public TextView noSpaceText;

            public StickerViewHolder(View view) {
                super(view);
                stickerImage = view.findViewById(R.id.effectItem);
                stickerName = view.findViewById(R.id.stickerName);
                loadingImage = view.findViewById(R.id.imgLoading);
                bannerContainer = itemView.findViewById(R.id.banner_container);
                noSpaceText = itemView.findViewById(R.id.txtNoSpace);
            }
        }
    }
}
