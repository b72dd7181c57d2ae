/*
 * Shows one music category as a list and drives the download-then-cut flow for its songs.
 * onViewCreated reads the category index and title from the arguments, pulls that category's songs
 * from MyApplication and hands them to MusicAdapter. The adapter interleaves ad rows, binds size
 * and duration text and gives each song row a MusicItemClickListener. Downloads run in
 * DownloadTask, which shares the fragment's downloadRunning flag with the dialog's cancel button
 * and on success opens SongCutterActivity with request code 4444. onActivityResult passes a
 * finished cut back to the hosting activity and closes it.
 */
package evnevia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsadex.with.music.MyApplication;
import com.alsadex.with.music.modelss.AssetsModel;
import com.alsadex.with.music.musicHalper.SongCutterActivity;
import com.alsadex.with.music.photoanimation.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.ads.AdManager;
import app.ads2.AdSdkFacade;
import app.util.StringUtils;

public class MusicListFragment extends Fragment {
    public Activity activity;
    public MusicAdapter adapter;
    public String categoryTitle;
    public Context context;
    /**
     * Cleared by the download dialog's cancel button to stop DownloadTask; onPostExecute sets it
     * back to true after a failed or cancelled run so the next download can proceed.
     */
    public boolean downloadRunning = true;
    /**
     * Set by MusicDownloadCallback when it builds the download dialog.
     */
    public TextView downloadProgressText;
    /**
     * Byte thresholds for the size labels in onBindViewHolder: 1024 bytes per kb and 1048576 per
     * mb.
     */
    public long kilobyteSize = 1024;
    public long megabyteSize = 1048576;
    public TextView noDataText;
    public RecyclerView recyclerView;
    /**
     * Prints at most two decimals and drops trailing zeros, so 1.50 prints as "1.5".
     */
    public DecimalFormat sizeFormat = new DecimalFormat("#.##");
    /**
     * Static, so whichever fragment last ran onViewCreated sets the list for every instance.
     */
    public static List<AssetsModel.MusicCategory.Music> sharedMusicList = new ArrayList();
    public String tag = MusicListFragment.class.getSimpleName();

    /**
     * Holds songs mixed with ad placeholder items; view type 0 is an ad row and 1 a song row.
     */
    public class MusicAdapter extends RecyclerView.Adapter {
        /**
         * The download dialog, created by MusicDownloadCallback and cancelled by
         * CancelDownloadClickListener.
         */
        public Dialog dialog;
        public List<AssetsModel.MusicCategory.Music> items = new ArrayList();

        public MusicAdapter(List<AssetsModel.MusicCategory.Music> musicList) {
            List<AssetsModel.MusicCategory.Music> arrayList = new ArrayList<>();
            // Insert an ad placeholder every musicAdInterval items, or a single one at the end for short lists
            if (musicList.size() > MyApplication.instance.musicAdInterval) {
                int index = 0;
                while (index < musicList.size()) {
                    // Example with musicAdInterval 3 and 7 songs: s0 s1 s2 ad s3 s4 s5 ad s6. No ad
                    // comes before index 0.
                    if (!(arrayList.size() == 0 || index % MyApplication.instance.musicAdInterval != 0)) {
                        AssetsModel.MusicCategory.Music music = new AssetsModel.MusicCategory.Music();
                        // Placeholders carry only the type "ad", which getItemViewType maps to
                        // view type 0.
                        music.setType("ad");
                        arrayList.add(music);
                    }
                    arrayList.add(musicList.get(index));
                    index++;
                }
            } else {
                // At or below the interval, for example 3 songs with interval 3, the list becomes
                // s0 s1 s2 ad: all songs, then one ad.
                arrayList.addAll(musicList);
                AssetsModel.MusicCategory.Music music2 = new AssetsModel.MusicCategory.Music();
                music2.setType("ad");
                arrayList.add(music2);
            }
            this.items.clear();
            this.items.addAll(arrayList);
        }

        /**
         * Opens SongCutterActivity for the given file path. The name extra is the part after the
         * last slash, so "/songs/Rain.mp3" gives "Rain.mp3", and the result comes back to
         * onActivityResult under request code 4444.
         */
        public static void openSongCutter(MusicAdapter adapter, String url) {
            Objects.requireNonNull(adapter);
            String songName = url.substring(url.lastIndexOf("/") + 1);
            Intent i = new Intent(adapter.getFragment().getActivity(), SongCutterActivity.class);
            i.putExtra("pos", url);
            i.putExtra("name", songName);
            adapter.getFragment().startActivityForResult(i, 4444);
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Every item, songs included, must have a non-null type, since equalsIgnoreCase is
            // called on it.
            return this.items.get(position).getType().equalsIgnoreCase("ad") ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Both layouts share MusicViewHolder; any of its views a layout lacks stays null,
            // since findViewById returns null when nothing matches.
            if (viewType != 0) {
                return new MusicViewHolder(StringUtils.inflateLayout(parent, R.layout.item_music, parent, false));
            }
            return new MusicViewHolder(StringUtils.inflateLayout(parent, R.layout.ad_layout_list_native_container, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MusicViewHolder musicHolder = (MusicViewHolder) holder;
            if (getItemViewType(position) == 0) {
                // Ad rows fill only the banner container and return before any song binding.
                AdManager.getInstance(MusicListFragment.this.activity).showBannerAd(musicHolder.bannerContainer, musicHolder.noSpaceText);
                return;
            }
            AssetsModel.MusicCategory.Music music = this.items.get(position);
            musicHolder.nameText.setText(music.getMusicName());
            String szString = "";
            // Size is in bytes, truncated to an int. For example, 3000000 gives "2.86 mb" and 2048
            // gives "2 kb", while exactly 1024 gives "1024 b" because both tests are strict
            // greater-than.
            double fileSize = music.getSize().intValue();
            if (fileSize > MusicListFragment.this.megabyteSize) {
                szString = new StringBuilder()
                        .append(MusicListFragment.this.sizeFormat.format(fileSize / MusicListFragment.this.megabyteSize))
                        .append(" mb").toString();
            } else if (!(fileSize > MusicListFragment.this.kilobyteSize)) {
                StringBuilder bytes = new StringBuilder();
                bytes.append(MusicListFragment.this.sizeFormat.format(fileSize));
                bytes.append(" b");
                szString = bytes.toString();
            } else {
                StringBuilder kb = new StringBuilder();
                kb.append(MusicListFragment.this.sizeFormat.format(fileSize / MusicListFragment.this.kilobyteSize));
                kb.append(" kb");
                szString = kb.toString();
            }
            musicHolder.durationText.setText(StringUtils.appendSeparated(szString, " | ").append(music.getDuration()).toString());
            // For online categories the row shows the download icon until the name plus .mp3
            // exists in the online songs folder, then shows the add-music text instead.
            if (!MusicListFragment.this.categoryTitle.equalsIgnoreCase("Offline")) {
                if (new File(new File(AdSdkFacade.getOnlineSongsDir(MusicListFragment.this.context)), music.getMusicName() + ".mp3").exists()) {
                    musicHolder.downloadedIcon.setVisibility(View.GONE);
                    musicHolder.addMusicText.setVisibility(View.VISIBLE);
                } else {
                    musicHolder.downloadedIcon.setVisibility(View.VISIBLE);
                    musicHolder.addMusicText.setVisibility(View.GONE);
                }
                musicHolder.nameText.setText(music.getMusicName());
            } else {
                musicHolder.downloadedIcon.setVisibility(View.GONE);
                musicHolder.addMusicText.setVisibility(View.VISIBLE);
                // Offline names are paths, so only the last path element is shown.
                musicHolder.nameText.setText(new File(music.getMusicName()).getName());
            }
            // A new listener on each bind captures the current position, so a recycled row acts on
            // the item it now shows.
            musicHolder.itemView.setOnClickListener(new MusicItemClickListener(this, position));
        }

        MusicListFragment getFragment() {
            return MusicListFragment.this;
        }

        /**
         * Streams the song from url into filePath, reports percentages of totalSize, and on
         * completion either opens the cutter or discards the file. bytesRead keeps the last read
         * result, so -1 after the loop means the end of the stream was reached, not a cancel or an
         * error.
         */
        public class DownloadTask extends android.os.AsyncTask {
            public int bytesRead;
            public String filePath;
            public String url;
            public TextView progressText;
            public int totalSize;
            public Dialog dialog;

            @Override
            public Object doInBackground(Object[] urls) {
                String[] params = (String[]) urls;
                try {
                    // A path that does not resolve inside the online songs folder is never opened
                    // for writing.
                    if (!isInSongsDir(this.filePath)) {
                        return null;
                    }
                    URL u = new URL(this.url);
                    // A failure on this first connect throws into the catch before any file is
                    // created.
                    u.openConnection().connect();
                    InputStream is = new BufferedInputStream(u.openStream(), 8192);
                    OutputStream os = new FileOutputStream(this.filePath);
                    byte[] data = new byte[1024];
                    long total = 0;
                    while (true) {
                        this.bytesRead = is.read(data);
                        int count = this.bytesRead;
                        // Stop at end of stream or when the user cancelled the download
                        if (count == -1 || !MusicListFragment.this.downloadRunning) {
                            break;
                        }
                        total += count;
                        // Percentage of the expected size: 500000 of 2000000 bytes gives 25. A
                        // totalSize of 0 throws ArithmeticException, which the catch swallows, so
                        // the run ends as failed.
                        publishProgress(new String[]{"" + ((int) ((total * 100) / this.totalSize))});
                        os.write(data, 0, this.bytesRead);
                    }
                    os.flush();
                    os.close();
                    is.close();
                    return null;
                } catch (Exception e) {
                }
                return null;
            }

            @Override
            public void onPostExecute(Object result) {
                if (!isInSongsDir(this.filePath)) {
                    this.dialog.dismiss();
                    return;
                }
                // Success needs all three: the file exists, the user did not cancel, and the read
                // loop hit the end of the stream.
                if (new File(this.filePath).exists() && MusicListFragment.this.downloadRunning && this.bytesRead == -1) {
                    try {
                        if (MusicListFragment.this.adapter != null) {
                            // Refreshing the list switches this song's row to the downloaded look.
                            MusicListFragment.this.adapter.notifyDataSetChanged();
                        }
                        this.dialog.dismiss();
                        new File(AdSdkFacade.getOnlineSongsDir(MusicListFragment.this.context)).mkdirs();
                        File songFile = new File(this.filePath);
                        if (songFile.exists()) {
                            // The cutter receives the absolute path of the downloaded file.
                            MusicAdapter.openSongCutter(MusicAdapter.this, songFile.getAbsolutePath());
                        }
                    } catch (Error e) {
                        e.toString();
                    }
                } else {
                    // Cancelled, failed or incomplete download: discard any partial file and close
                    // the dialog; a failure the user did not cancel is told.
                    if (MusicListFragment.this.downloadRunning) {
                        Toast.makeText(MusicListFragment.this.context, "Download failed, please check your internet connection..", Toast.LENGTH_SHORT).show();
                    }
                    // Reset so the next DownloadTask does not stop at its first read.
                    MusicListFragment.this.downloadRunning = true;
                    this.progressText.setText("0%");
                    // Deletes the partial file; if no file exists, nothing is deleted.
                    new File(this.filePath).delete();
                    this.dialog.dismiss();
                }
            }

            private boolean isInSongsDir(String path) {
                try {
                    String base = new File(AdSdkFacade.getOnlineSongsDir(MusicListFragment.this.context)).getCanonicalPath();
                    String target = new File(path).getCanonicalPath();
                    // A separator is appended to the base so that a sibling such as /data/songs2
                    // does not pass as inside /data/songs; canonical paths also resolve ..
                    // segments before the test. Any IOException counts as outside.
                    return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
                } catch (IOException e) {
                    return false;
                }
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // Shows the download dialog before doInBackground starts.
                MusicListFragment.this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DownloadTask.this.dialog.show();
                    }
                });
            }

            @Override
            public void onProgressUpdate(Object[] values) {
                String[] progress = (String[]) values;
                try {
                    // Values above 100, which occur when more bytes arrive than totalSize, are
                    // shown as 100%.
                    if (Integer.parseInt(progress[0]) <= 100) {
                        this.progressText.setText("Download Music..." + Integer.parseInt(progress[0]) + "%");
                    } else {
                        this.progressText.setText("Download Music...100%");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /**
             * progressBar is not stored.
             */
            public DownloadTask(String aUrl, String aFilePath, TextView aProgressText, ProgressBar progressBar, int numOfTotal, Dialog dialog) {
                this.url = aUrl;
                this.filePath = aFilePath;
                this.progressText = aProgressText;
                this.totalSize = numOfTotal;
                this.dialog = dialog;
            }
        }

        public class MusicViewHolder extends RecyclerView.ViewHolder {
            public TextView addMusicText;
            public TextView durationText;
            public TextView nameText;
            public ImageView downloadedIcon;
            public LinearLayout bannerContainer;
            public TextView noSpaceText;

            public MusicViewHolder(View itemView) {
                super(itemView);
                this.addMusicText = (TextView) itemView.findViewById(R.id.txtAddMusic);
                this.durationText = (TextView) itemView.findViewById(R.id.txtMusicDuration);
                this.nameText = (TextView) itemView.findViewById(R.id.txtMusicName);
                this.downloadedIcon = (ImageView) itemView.findViewById(R.id.imgDownloaded);
                this.bannerContainer = (LinearLayout) itemView.findViewById(R.id.banner_container);
                this.noSpaceText = (TextView) itemView.findViewById(R.id.txtNoSpace);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_music, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.context = getContext();
        this.activity = getActivity();
        // Arguments must hold "position", an index into MyApplication.instance.musicCategories,
        // and "categoryTitle"; a title of Offline makes rows treat names as file paths.
        int index = getArguments().getInt("position");
        this.categoryTitle = getArguments().getString("categoryTitle");
        sharedMusicList = MyApplication.instance.musicCategories.get(index).getMusic();
        this.noDataText = (TextView) view.findViewById(R.id.txtNoDataFound);
        RecyclerView recycler = (RecyclerView) view.findViewById(R.id.recycleMusicList);
        this.recyclerView = recycler;
        recycler.setLayoutManager(new LinearLayoutManager(this.context));
        // An empty category shows the no-data text and builds no adapter, leaving adapter null.
        if (sharedMusicList.size() > 0) {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.noDataText.setVisibility(View.GONE);
            MusicAdapter musicAdapter = new MusicAdapter(sharedMusicList);
            this.adapter = musicAdapter;
            this.recyclerView.setAdapter(musicAdapter);
            return;
        }
        this.recyclerView.setVisibility(View.GONE);
        this.noDataText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 4444 is the cutter request from openSongCutter.
        if (resultCode == Activity.RESULT_OK && requestCode == 4444) {
            // Only a cut that the cutter marks with result true is passed on; the hosting activity
            // then finishes with RESULT_OK and the title.
            boolean isDone = data.getBooleanExtra("result", false);
            String title = data.getStringExtra("title");
            if (isDone) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("result", true);
                returnIntent.putExtra("title", title);
                this.activity.setResult(Activity.RESULT_OK, returnIntent);
                this.activity.finish();
            }
        }
    }
}
