/*
 * Lists the files in the app's output directory as a two-column grid and lets the user open or
 * delete them. loadVideos wraps each file in a VideoItem, mixes in "ad" placeholder items and
 * rebuilds CreatedVideosAdapter. In that adapter, view type 0 (ad) spans the full row and type 1
 * (video) spans half a row. A long press turns on selection mode, and taps then go through
 * toggleSelection. toggleSelection shares selectedVideos and isSelectionMode with the adapter, the
 * back handler and deleteSelectedVideos. On Android 11 and later a deletion finishes only when the
 * system's delete request returns to onActivityResult, which clears the selection and reloads the
 * grid.
 */
package com.alsadex.with.music.activitiess;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.manager.AppPreferences;
import utils.RecyclerItemClickListener;
import evnevia.BackClickListener;
import app.slideshow.render.ClearVideosClickListener;
import app.slideshow.render.DeleteVideoClickListener;
import app.slideshow.render.FileDateComparator;
import app.slideshow.render.MediaScanLogger;
import app.slideshow.render.MediaScanUriLogger;
import app.slideshow.render.OpenPreviewCallback;

import com.alsadex.with.music.MyApplication;
import com.alsadex.with.music.photoanimation.R;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class MyCreatedVideosActivity extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;
    public ImageView cancelButton;
    public ImageView deleteButton;
    /**
     * Replaced on every loadVideos call; it is null only before the first load, and loadVideos
     * uses that to register the touch listener once.
     */
    public CreatedVideosAdapter adapter;
    /**
     * After loadVideos this holds both real videos and "ad" placeholders, so its indices match
     * adapter positions, not file positions.
     */
    public ArrayList<VideoItem> videos = new ArrayList<>();
    /**
     * Items are matched by path, ignoring case, both here and when the adapter draws the selection
     * icon.
     */
    public ArrayList<VideoItem> selectedVideos = new ArrayList<>();
    public LinearLayout noDataLayout;
    public RecyclerView recyclerView;
    /**
     * Set by a long press; cleared when the selection empties, on back and on delete.
     */
    public boolean isSelectionMode = false;
    /**
     * Content URIs of selected files that have a MediaStore row; filled only on Android 11 and
     * later.
     */
    public ArrayList<Uri> urisToDelete = new ArrayList<>();

    /** Adds the item at the position to the selection, or removes it when it is already selected. */
    public static void toggleSelection(MyCreatedVideosActivity activity, int position) {
        String path = activity.videos.get(position).path;
        // With an empty selection there is nothing to search, so the tapped item is simply added.
        if (activity.selectedVideos.size() != 0) {
            boolean removed = false;
            for (int i = 0; i < activity.selectedVideos.size(); i++) {
                if (activity.selectedVideos.get(i).path.equalsIgnoreCase(path)) {
                    activity.selectedVideos.remove(i);
                    removed = true;
                    break;
                }
            }
            if (!removed) {
                activity.selectedVideos.add(activity.videos.get(position));
            }
        } else {
            activity.selectedVideos.add(activity.videos.get(position));
        }
        // The whole list is redrawn so every row's selection icon matches selectedVideos.
        activity.adapter.notifyDataSetChanged();
        // Deselecting the last item leaves selection mode and hides the delete and cancel buttons.
        if (activity.selectedVideos.size() <= 0) {
            activity.deleteButton.setVisibility(View.GONE);
            activity.cancelButton.setVisibility(View.GONE);
            activity.isSelectionMode = false;
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press while items are selected only clears the selection and keeps the
        // screen open.
        if (this.selectedVideos.size() > 0) {
            this.deleteButton.setVisibility(View.GONE);
            this.cancelButton.setVisibility(View.GONE);
            this.isSelectionMode = false;
            this.selectedVideos = new ArrayList<>();
            this.adapter.notifyDataSetChanged();
        } else {
            // The static flag is cleared before MainActivity is started, so a later back press
            // takes the plain finish branch.
            if (VideoPreviewPlayActivity.isPlaybackActive) {
                VideoPreviewPlayActivity.isPlaybackActive = false;
                startActivity(new Intent(this, MainActivity.class));
                finish();
                finishAffinity();
            } else {
                finish();
            }
            // The ad manager gets finish as its callback and the tertiaryInterval setting, after
            // finish has already been called in both branches.
            AdManager.getInstance(this).showInterstitialOnInterval(this::finish, AdManager.tertiaryInterval);
        }
    }

    /**
     * On Android 11 and later, files in the media index are not deleted here. Their URIs are collected and
     * a system delete request is raised with request code 1020, and onActivityResult reloads the
     * list after the user confirms. Older versions delete each file at once and reload below.
     */
    public final void deleteSelectedVideos() {
        // Reset on each call so URIs from an earlier, declined request are not sent again.
        this.urisToDelete = new ArrayList<>();
        for (int i = 0; i < this.selectedVideos.size(); i++) {
            File file = new File(this.selectedVideos.get(i).path);
            // Paths whose file no longer exists are skipped without error.
            if (file.exists()) {
                // Files with no MediaStore row (all of the app's own outputDir) are deleted at once;
                // only indexed ones go through the system's delete request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && getVideoUri(file.getAbsolutePath(), this) != null) {
                    try {
                        this.urisToDelete.add(getVideoUri(file.getAbsolutePath(), this));
                    } catch (Exception e) { e.printStackTrace(); }

                } else {
                    file.delete();
                }
            }
        }
        File outputDir = MyApplication.instance.outputDir;
        this.isSelectionMode = false;
        if (!this.urisToDelete.isEmpty()) {
            try {
                // createDeleteRequest exists only from Android 11 on, and this branch is reached
                // only then, because urisToDelete is filled only under that version check.
                startIntentSenderForResult(MediaStore.createDeleteRequest(getContentResolver(), this.urisToDelete).getIntentSender(), 1020, null, 0, 0, 0, null);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }

            // selectedVideos is kept here; onActivityResult clears it only if the user confirms.
            MediaScannerConnection.scanFile(this, new String[]{outputDir.getAbsolutePath()}, null, MediaScanLogger.instance);
        } else {
            // Every file was deleted directly, so the selection is cleared and the grid reloaded
            // at once.
            MediaScannerConnection.scanFile(this, new String[]{outputDir.getAbsolutePath()}, null, MediaScanUriLogger.instance);
            this.selectedVideos = new ArrayList<>();
            loadVideos();
        }
        this.deleteButton.setVisibility(View.GONE);
        this.cancelButton.setVisibility(View.GONE);
    }

    public final void loadVideos() {
        File file = MyApplication.instance.outputDir;
        // An empty or unlistable directory shows the empty-state view and returns early, leaving
        // videos and the adapter as they were.
        if (file.listFiles() == null || file.listFiles().length <= 0) {
            this.noDataLayout.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
            return;
        }
        this.noDataLayout.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.VISIBLE);
        File[] listFiles2 = null;
        if (file.isDirectory()) {
            listFiles2 = file.listFiles();
            // FileDateComparator sets the grid order.
            Arrays.sort(listFiles2, FileDateComparator.instance);
        }
        this.videos = new ArrayList<>();
        try {
            if (listFiles2 != null) {
                for (File file2 : listFiles2) {
                    VideoItem videoItem = new VideoItem();
                    videoItem.name = file2.getName();
                    videoItem.path = file2.getAbsolutePath();
                    formatFileSize(file2);
                    videoItem.type = "video";
                    this.videos.add(videoItem);
                }
            } else {
                this.noDataLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int size = this.videos.size();
        ArrayList arrayList = new ArrayList();
        // With nativeAdInterval 3 and 7 videos, an ad goes before indices 3 and 6: v0 v1 v2 ad v3
        // v4 v5 ad v6, 9 items. With as many videos as the interval or fewer, one ad is appended
        // at the end.
        if (this.videos.size() > AppPreferences.getInstance().nativeAdInterval) {
            for (int i = 0; i < this.videos.size(); i++) {
                if (!(arrayList.size() == 0 || i % AppPreferences.getInstance().nativeAdInterval != 0 || i == 0)) {
                    VideoItem videoItem2 = new VideoItem();
                    videoItem2.type = "ad";
                    arrayList.add(videoItem2);
                }
                arrayList.add(this.videos.get(i));
            }
        } else {
            arrayList.addAll(this.videos);
            VideoItem videoItem3 = new VideoItem();
            videoItem3.type = "ad";
            arrayList.add(videoItem3);
        }
        // The list now mixes ads and videos, so code that indexes videos must check type first.
        this.videos.clear();
        this.videos.addAll(arrayList);
        // Hidden again because the null-listing branch above may have shown it.
        this.noDataLayout.setVisibility(View.GONE);
        // The item click listener reads the fields below, so it is added on the first load only.
        boolean firstLoad = this.adapter == null;
        // A new adapter on every load; the span lookup below reads this field, so it always uses
        // the current adapter.
        this.adapter = new CreatedVideosAdapter(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        // An ad row takes both columns and a video takes one.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                int itemViewType = MyCreatedVideosActivity.this.adapter.getItemViewType(i);
                if (itemViewType == 0) {
                    return 2;
                }
                return itemViewType != 1 ? -1 : 1;
            }
        });
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.recyclerView.setAdapter(this.adapter);
        RecyclerView recyclerView2 = this.recyclerView;
        if (firstLoad) recyclerView2.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView2, new RecyclerItemClickListener.OnItemClickListener() {
            // A tap opens the video (through an ad), or while selecting marks it; a long press
            // starts selecting. Ad rows take neither.
            @Override
            public void onItemClick(View view, int position) {
                // videos is read at tap time, so the listener registered on the first load sees
                // lists from later reloads.
                if (videos.get(position).type.equalsIgnoreCase("ad")) {
                    return;
                }
                if (isSelectionMode) {
                    toggleSelection(MyCreatedVideosActivity.this, position);
                } else {
                    // This shows an interstitial at secondaryInterval and hands
                    // OpenPreviewCallback the adapter and the tapped position.
                    AdManager.getInstance(MyCreatedVideosActivity.this).showInterstitialAd(new OpenPreviewCallback(adapter, position), AdManager.secondaryInterval);
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {
                if (videos.get(position).type.equalsIgnoreCase("ad")) {
                    return;
                }
                // toggleSelection still toggles, so a long press on an already selected item
                // deselects it, and if it was the only one, selection mode ends again.
                isSelectionMode = true;
                deleteButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
                toggleSelection(MyCreatedVideosActivity.this, position);
            }
        }));
    }

    /**
     * This queries the external video table for the row whose _data column equals the path. It
     * returns the content URI with that row's _id appended, or null when there is no row or no
     * cursor. The cursor is closed on both paths.
     */
    public final Uri getVideoUri(String str, Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = null;
        Cursor query = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{str}, null);
        if (query != null && query.moveToFirst()) {
            int i = query.getInt(query.getColumnIndex("_id"));
            query.close();
            uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "" + i);
        } else if (query != null) {
            query.close();
        }
        return uri;
    }


    /**
     * US symbols force a dot as the decimal separator so Double.valueOf can parse the text, e.g.
     * 3.14159 gives "3.14" and then 3.14. On any exception it returns 1.
     */
    public final double roundToTwoDecimals(double number) {
        try {
            // Using DecimalFormat to control the number of decimal places
            DecimalFormat decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
            String formattedString = decimalFormat.format(number);

            // Parse the String back to a double
            double roundedNumber = Double.valueOf(formattedString);

            return roundedNumber;
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
    }

    public class CreatedVideosAdapter extends RecyclerView.Adapter {
        public Activity context;

        public CreatedVideosAdapter(Activity activity) {
            this.context = activity;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
            int layoutId;
            // Type 0 inflates the ad container and type 1 the video item; any other type yields no
            // holder.
            if (i != 0) {
                if (i != 1) {
                    return null;
                }
                layoutId = R.layout.item_created_video;
            } else {
                layoutId = R.layout.ad_layout_list_native_container;
            }
            // Both layouts share VideoViewHolder; views a layout lacks stay null from
            // findViewById.
            return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;
            // Ad rows only get a banner and never touch the video fields.
            if (getItemViewType(i) == 0) {
                AdManager.getInstance(context).showBannerAd(videoViewHolder.bannerContainer, videoViewHolder.noSpaceText);
                return;
            }
            // Holders are recycled, so the icon is first hidden and shown again only when the path
            // is selected.
            videoViewHolder.selectedIcon.setVisibility(View.GONE);
            for (int i2 = 0; i2 < selectedVideos.size(); i2++) {
                if (selectedVideos.get(i2).path.equalsIgnoreCase(videos.get(i).path)) {
                    videoViewHolder.selectedIcon.setVisibility(View.VISIBLE);
                }
            }
            Glide.with(context).load(videos.get(i).path).into(videoViewHolder.thumbnail);
            videoViewHolder.nameText.setText(videos.get(i).name);
        }

        @Override
        public int getItemViewType(int i) {
            if (videos.get(i).type.equalsIgnoreCase("ad")) {
                return 0;
            }
            return 1;
        }

        @Override
        public int getItemCount() {
            return MyCreatedVideosActivity.this.videos.size();
        }

        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;
            public TextView nameText;
            public TextView noSpaceText;
            public LinearLayout bannerContainer;
            public ImageView selectedIcon;

            public VideoViewHolder(View view) {
                super(view);
                thumbnail = view.findViewById(R.id.squreimageview);
                selectedIcon = view.findViewById(R.id.imgSelect);
                nameText = view.findViewById(R.id.tv_filename);
                bannerContainer = itemView.findViewById(R.id.banner_container);
                noSpaceText = itemView.findViewById(R.id.txtNoSpace);
            }

        }
    }

    /**
     * Ad placeholders set only type, so their name and path stay null; the click listeners return
     * on ad rows before toggleSelection reads a path.
     */
    public class VideoItem {
        public String name;
        public String path;
        public String type;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 1020 matches the delete request. If the request is declined, the selection is kept.
        if (requestCode == 1020 && resultCode == RESULT_OK) {
            this.selectedVideos = new ArrayList<>();
            loadVideos();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_created_video);
        AppPreferences.getInstance().setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
        this.recyclerView = (RecyclerView) findViewById(R.id.gridview);
        ImageView imageView = (ImageView) findViewById(R.id.btnBack);
        this.deleteButton = (ImageView) findViewById(R.id.btndelete);
        this.cancelButton = (ImageView) findViewById(R.id.btncancel);
        this.noDataLayout = (LinearLayout) findViewById(R.id.tv_no_data);
        // Starts hidden; loadVideos shows it when the directory is empty.
        this.noDataLayout.setVisibility(View.GONE);
        this.deleteButton.setVisibility(View.GONE);
        this.cancelButton.setVisibility(View.GONE);
        imageView.setOnClickListener(new BackClickListener(this));
        // The first load runs before the button listeners are set, and it registers the single
        // item touch listener.
        loadVideos();
        this.deleteButton.setOnClickListener(new DeleteVideoClickListener(this));
        this.cancelButton.setOnClickListener(new ClearVideosClickListener(this));
    }

    
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Binary units, e.g. 1536 bytes gives 1536/1024 = 1.5, hence "1.5KB". Sizes under 1024 keep
     * the double text, such as "512.0Bytes". From 1 TiB (1.099511627776E12 bytes) on it switches
     * to TB, and below that, at 1 GiB (1.073741824E9 bytes) or more, it uses GB. A directory or
     * missing path returns "Unknown".
     */
    public final String formatFileSize(File file) {
        if (file.isFile()) {
            double length = (double) file.length();
            if (length < 1024.0D) {
                return String.valueOf(length).concat("Bytes");
            }
            if (length >= 1024.0D && length < 1048576.0D) {
                return String.valueOf(roundToTwoDecimals(length / 1024.0D)).concat("KB");
            }
            if (length > 1024.0D && length < 1.073741824E9D) {
                return String.valueOf(roundToTwoDecimals(length / 1048576.0D)).concat("MB");
            }
            return length >= 1.099511627776E12D ? String.valueOf(roundToTwoDecimals(length / 1.099511627776E12D)).concat("TB") : String.valueOf(roundToTwoDecimals(length / 1.073741824E9D)).concat("GB");
        }
        return "Unknown";
    }

}
