/*
 * Offers downloadable effects in a three-column grid mixed with native ad rows, and installs the
 * one the user picks. onCreate shows a progress bar and calls MyApplication.fetchAssets with an
 * AssetsCallback. showEffects keeps the AssetsModel.Effect entries that have assets for the
 * current orientation, portrait or square, and are not yet extracted, then builds an EffectAdapter
 * from them. A DownloadTask fetches the zip into fileName while showing percent progress in a
 * dialog. It then extracts the zip into a folder named after the selected theme and returns that
 * name to the caller with RESULT_OK; the shared flag downloadAllowed lets a running download be
 * stopped.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.alsadex.with.music.MyApplication;
import com.alsadex.with.music.modelss.AssetsModel;
import com.alsadex.with.music.modelss.DownloadsThemes;
import com.alsadex.with.music.photoanimation.R;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;

import app.slideshow.render.AssetsCallback;
import app.slideshow.render.BackButtonListener;
import app.slideshow.render.EffectImageLoadListener;
import app.slideshow.render.EffectSpanSizeLookup;
import app.slideshow.render.PremiumEffectClickListener;

import app.ads2.AdSdkFacade;

import app.manager.ZipUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class EffectStoreActivity extends AppCompatActivity {

    public ProgressBar progressBar;
    public LinearLayout noDataLayout;
    public RecyclerView effectRecycler;
    public EffectAdapter adapter;
    /**
     * Filtered effects, rebuilt on each showEffects call; the adapter copies them into its own
     * list and adds ad rows there.
     */
    public ArrayList<DownloadsThemes> themes;

    /**
     * Static, so it acts on the activity passed in. A null list shows the no-data view; otherwise
     * the effects are filtered and the grid is shown, or the no-data view if none remain. Any
     * exception inside is printed, and the views stay as they were once the progress bar is
     * hidden.
     */
    public static void showEffects(EffectStoreActivity effectStoreActivity, List list) {
        effectStoreActivity.progressBar.setVisibility(View.GONE);
        if (list == null) {
            effectStoreActivity.noDataLayout.setVisibility(View.VISIBLE);
            effectStoreActivity.effectRecycler.setVisibility(View.GONE);
            return;
        }
        try {
            effectStoreActivity.themes = new ArrayList();
            // Only the portrait and square labels produce entries; any other orientation leaves
            // themes empty and falls through to the no-data view.
            if (MyApplication.instance.defaultOrientation.equalsIgnoreCase(MyApplication.instance.portraitLabel)) {
                for (int i = 0; i < list.size(); i++) {
                    // Effects without portrait assets are skipped, so they never reach the list.
                    if (((AssetsModel.Effect) list.get(i)).getPortraitAssets() != null) {
                        DownloadsThemes downloadsThemes = new DownloadsThemes(((AssetsModel.Effect) list.get(i)).getName(), ((AssetsModel.Effect) list.get(i)).getThumbnail(), ((AssetsModel.Effect) list.get(i)).getPortraitAssets(), ((AssetsModel.Effect) list.get(i)).getPortraitAssetsSize(), "data");
                        StringBuilder sb = new StringBuilder();
                        File file = MyApplication.instance.portraitDir;
                        // The portrait folder is created on demand so the path checks and later
                        // extraction have a parent folder.
                        if (!file.exists()) {
                            file.mkdirs();
                            file.mkdir();
                        }
                        String absolutePath = file.getAbsolutePath();
                        sb.append(absolutePath);
                        sb.append("/");
                        // Spaces are stripped from the name when checking the folder, as
                        // DownloadsThemes strips them from the name that onPostExecute extracts to.
                        sb.append(((AssetsModel.Effect) list.get(i)).getName().replaceAll(" ", ""));
                        // Effects already extracted on disk are not offered again
                        if (!new File(sb.toString()).isDirectory()) {
                            effectStoreActivity.themes.add(downloadsThemes);
                        }
                    }
                }
            } else if (MyApplication.instance.defaultOrientation.equalsIgnoreCase(MyApplication.instance.squareLabel)) {
                for (int i2 = 0; i2 < list.size(); i2++) {
                    // Same filter as the portrait branch, but it checks the square assets against
                    // the folder from AdSdkFacade.getSquareEffectsDir().
                    if (((AssetsModel.Effect) list.get(i2)).getSquareAssets() != null) {
                        DownloadsThemes downloadsThemes2 = new DownloadsThemes(((AssetsModel.Effect) list.get(i2)).getName(), ((AssetsModel.Effect) list.get(i2)).getThumbnail(), ((AssetsModel.Effect) list.get(i2)).getSquareAssets(), ((AssetsModel.Effect) list.get(i2)).getSquareAssetsSize(), "data");
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(AdSdkFacade.getSquareEffectsDir());
                        sb2.append("/");
                        sb2.append(((AssetsModel.Effect) list.get(i2)).getName().replaceAll(" ", ""));
                        if (!new File(sb2.toString()).isDirectory()) {
                            effectStoreActivity.themes.add(downloadsThemes2);
                        }
                    }
                }
            }
            if (effectStoreActivity.themes.size() != 0) {
                effectStoreActivity.noDataLayout.setVisibility(View.GONE);
                effectStoreActivity.effectRecycler.setVisibility(View.VISIBLE);
                // Created as an inner instance so the adapter and its download tasks can reach
                // this activity's state.
                effectStoreActivity.adapter = effectStoreActivity.new EffectAdapter(effectStoreActivity, effectStoreActivity.themes);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(effectStoreActivity, 3);
                // The span lookup decides how many of the three columns each row spans.
                gridLayoutManager.setSpanSizeLookup(new EffectSpanSizeLookup(effectStoreActivity));
                effectStoreActivity.effectRecycler.setLayoutManager(gridLayoutManager);
                effectStoreActivity.effectRecycler.setAdapter(effectStoreActivity.adapter);
                return;
            }
            effectStoreActivity.noDataLayout.setVisibility(View.VISIBLE);
            effectStoreActivity.effectRecycler.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class EffectAdapter extends RecyclerView.Adapter {
        // Checked by the download loop; false stops a running download
        public boolean downloadAllowed = true;
        public int columnCount;
        public ArrayList<DownloadsThemes> items;
        public Activity hostActivity;
        public Dialog loadingDialog;
        public TextView downloadText;
        /**
         * The theme being downloaded. onPostExecute uses its name for the target folder and the
         * result extra, so it must be set before a download succeeds.
         */
        public DownloadsThemes selectedTheme;

        @SuppressLint("StaticFieldLeak")
        public class DownloadTask extends AsyncTask {
            public TextView progressText;
            /**
             * Holds the last value returned by read. It is -1 only when the stream reached its
             * end, and onPostExecute uses that to tell a complete download from a stopped or
             * failed one.
             */
            public int readBytes;
            public Dialog progressDialog;
            /**
             * Expected size in bytes, used as the divisor for the percent shown.
             */
            public int totalSize;
            public String fileName;
            public String url;

            @Override
            public Object doInBackground(Object[] params) {
                try {
                    URL url = new URL(this.url);
                    url.openConnection().connect();
                    // Reads through an 8 KB buffered stream in 1 KB chunks, each written straight
                    // to fileName.
                    InputStream bufferedInputStream = new BufferedInputStream(url.openStream(), 8192);
                    OutputStream fileOutputStream = new FileOutputStream(fileName);
                    byte[] buffer = new byte[1024];
                    long downloaded = 0;
                    while (true) {
                        int read = bufferedInputStream.read(buffer);
                        readBytes = read;
                        // The flag is checked after each read, so clearing downloadAllowed stops
                        // the loop at the next chunk and leaves readBytes positive.
                        if (read == -1 || !EffectAdapter.this.downloadAllowed) {
                            break;
                        }
                        downloaded += (long) read;
                        // Percent so far: with totalSize 2000 and 1024 bytes read, 102400 / 2000
                        // gives 51. More bytes than totalSize push this past 100.
                        publishProgress(new String[]{"" + ((int) ((100 * downloaded) / ((long) totalSize)))});
                        fileOutputStream.write(buffer, 0, readBytes);
                    }
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    bufferedInputStream.close();
                    return null;
                } catch (Exception e) {
                    // Any exception ends the task with readBytes not -1 (0 if nothing was read
                    // yet), so onPostExecute treats it as a failure.
                    e.getMessage();
                }
                return null;
            }

            public DownloadTask(String url, String fileName, TextView progressText, int totalSize, Dialog progressDialog) {
                this.fileName = fileName;
                this.url = url;
                this.progressText = progressText;
                this.totalSize = totalSize;
                this.progressDialog = progressDialog;
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // The dialog is shown on the UI thread before the background read starts.
                progressDialog.show();
            }

            @Override
            public void onPostExecute(Object o) {
                String basePath;
                // Success needs all three: the file exists, no stop was requested, and the last
                // read hit end of stream.
                if (!new File(fileName).exists() || !EffectAdapter.this.downloadAllowed || readBytes != -1) {
                    // Stopped, failed or incomplete download: reset, discard any partial file and
                    // close the dialog; a failure the user did not stop is told.
                    if (EffectAdapter.this.downloadAllowed) {
                        Toast.makeText(hostActivity, "Download failed, please check your internet connection..", Toast.LENGTH_SHORT).show();
                    }
                    // Reset so the next download is not stopped at once.
                    EffectAdapter.this.downloadAllowed = true;
                    progressText.setText("Download Effect...(0%)");
                    progressText.setText("0 %");
                    new File(fileName).delete();
                    progressDialog.dismiss();
                    return;
                }
                try {
                    StringBuilder sb = new StringBuilder();
                    if (MyApplication.instance.defaultOrientation.equalsIgnoreCase(MyApplication.instance.portraitLabel)) {
                        File file = MyApplication.instance.portraitDir;
                        if (!file.exists()) {
                            file.mkdirs();
                            file.mkdir();
                        }
                        basePath = file.getAbsolutePath();
                    } else {
                        basePath = AdSdkFacade.getSquareEffectsDir();
                    }
                    sb.append(basePath);
                    // The extraction target is the base folder plus the theme name and a trailing
                    // separator.
                    sb.append("/" + selectedTheme.name);
                    sb.append(File.separator);
                    // The canonical target must sit inside the base folder. A name such as "../x"
                    // resolves outside it, so the zip is deleted and nothing is extracted.
                    if (!isInsideFolder(new File(basePath), new File(sb.toString()))) {
                        new File(fileName).delete();
                        progressDialog.dismiss();
                        return;
                    }
                    // The zip is deleted after extraction; the new folder is what showEffects
                    // later finds when it hides installed effects from the store.
                    ZipUtils.extractZipFile(fileName, sb.toString());
                    new File(fileName).delete();
                    progressDialog.dismiss();
                    Intent intent = new Intent();
                    intent.putExtra("result", selectedTheme.name);
                    // RESULT_OK returns the theme name to the caller under "result".
                    EffectAdapter.this.hostActivity.setResult(RESULT_OK, intent);
                    EffectAdapter.this.hostActivity.finish();
                } catch (Error e) {
                    e.toString();
                }
            }

            private boolean isInsideFolder(File baseDir, File target) {
                // Canonical paths resolve "..", "." and links. The target passes if it equals the
                // base or starts with the base plus a separator; the added separator stops
                // "/data/fx" from matching "/data/fxother". An IOException rejects the target.
                try {
                    String base = baseDir.getCanonicalPath();
                    String path = target.getCanonicalPath();
                    return path.equals(base) || path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
                } catch (java.io.IOException e) {
                    return false;
                }
            }

            @Override
            public void onProgressUpdate(Object[] params) {
                String[] values = (String[]) params;
                try {
                    // Values above 100 are shown as 100%.
                    if (Integer.parseInt(values[0]) <= 100) {
                        progressText.setText("Download Effect...(" + Integer.parseInt(values[0]) + "%)");
                    } else {
                        progressText.setText("Download Effect...(100%)");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Integer.parseInt(values[0]);
            }
        }

        public EffectAdapter(Activity activity, ArrayList<DownloadsThemes> arrayList) {
            this.hostActivity = activity;
            this.items = new ArrayList<>();
            // Inserts an ad placeholder before every effectAdInterval-th effect, or one at the end of a short list
            if (arrayList.size() > MyApplication.instance.effectAdInterval) {
                // Example with effectAdInterval 3 and seven effects: e0 e1 e2 ad e3 e4 e5 ad e6.
                // The items-size check keeps an ad out of the first slot.
                for (int i = 0; i < arrayList.size(); i++) {
                    if (this.items.size() != 0 && i % MyApplication.instance.effectAdInterval == 0) {
                        DownloadsThemes downloadsThemes = new DownloadsThemes();
                        downloadsThemes.type = "ad";
                        this.items.add(downloadsThemes);
                    }
                    this.items.add(arrayList.get(i));
                }
                return;
            }
            // With interval 3 and two effects the list is e0 e1 ad, so even a short list gets one
            // ad row.
            this.items.addAll(arrayList);
            DownloadsThemes downloadsThemes2 = new DownloadsThemes();
            downloadsThemes2.type = "ad";
            this.items.add(downloadsThemes2);
        }

        @Override
        public int getItemViewType(int i) {
            // Ad rows are type 0 and effect rows type 1; the match on "ad" ignores case.
            return this.items.get(i).type.equalsIgnoreCase("ad") ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Both layouts use EffectViewHolder, whose lookups leave null any view that the
            // inflated layout lacks.
            if (i != 0) {
                return new EffectViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_effect, viewGroup, false));
            }
            return new EffectViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_layout_list_native_container, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            EffectViewHolder effectViewHolder = (EffectViewHolder) viewHolder;
            if (getItemViewType(i) == 0) {
                // Ad rows get a native ad and no click listener.
                AdManager.getInstance(this.hostActivity).loadNativeAd(effectViewHolder.bannerContainer, effectViewHolder.noSpaceText);
                return;
            }
            // The loading GIF fills loadingView while the thumbnail loads; EffectImageLoadListener
            // receives the holder so it can act when Glide reports the load result.
            Glide.with(hostActivity).load(R.drawable.load_gif).into(effectViewHolder.loadingView);
            Glide.with(hostActivity).load(items.get(i).thumbnail)
                    .listener(new EffectImageLoadListener(this, effectViewHolder))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(effectViewHolder.thumbnail);
            // The listener is given the adapter position, so rebinding a recycled view replaces it
            // with the new position.
            effectViewHolder.itemView.setOnClickListener(new PremiumEffectClickListener(this, i));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class EffectViewHolder extends RecyclerView.ViewHolder {
            public TextView noSpaceText;
            public LinearLayout bannerContainer;
            public ImageView loadingView;
            public ImageView thumbnail;

            public EffectViewHolder(View view) {
                super(view);
                thumbnail = view.findViewById(R.id.imgThumb);
                loadingView = view.findViewById(R.id.imgLoading);
                bannerContainer = view.findViewById(R.id.banner_container);
                noSpaceText = view.findViewById(R.id.txtNoSpace);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_multiple_effect_store);
        findViewById(R.id.btnBack).setOnClickListener(new BackButtonListener(this));
        this.progressBar = (ProgressBar) findViewById(R.id.progress);
        this.noDataLayout = (LinearLayout) findViewById(R.id.nodatafound);
        this.effectRecycler = (RecyclerView) findViewById(R.id.recyclerEffect);
        this.progressBar.setVisibility(View.VISIBLE);
        // The progress bar shown above stays up until showEffects hides it.
        MyApplication.instance.fetchAssets(this, new AssetsCallback(this));
    }

    @Override
    public void onBackPressed() {
        // Back closes the store only through the interstitial callback and sets no result, so the
        // caller receives RESULT_CANCELED.
        AdManager.getInstance(this).showInterstitialAd(this::finish, AdManager.secondaryInterval);
    }

}
