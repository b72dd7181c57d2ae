/*
 * Lets the user pick images from device media, shown by folder in a vertical list and as a
 * three-column grid, with a horizontal strip for the picks. The picks live in the shared lists
 * imagePaths, videoPaths and selectedItems on MyApplication.instance, so other screens see the
 * same selection. Unless the intent extra "onActivity" is true, onCreate replaces those lists with
 * empty ones and onBackPressed clears them. Loading is handed to MediaLoadTask 250 ms after
 * onCreate, and Next hands off to ReArrangeLauncher once 2 to 50 images are chosen. onResume
 * resyncs each item's selected flag and the count with the shared lists.
 */
package com.alsadex.with.music.Gallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsadex.with.music.MyApplication;
import com.alsadex.with.music.photoanimation.R;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;

import gallery.FolderAdapter;
import gallery.FolderInfo;
import gallery.ImageAdapter;
import gallery.ImageItem;
import gallery.MediaLoadTask;
import gallery.ReArrangeLauncher;
import gallery.SelectedImageAdapter;

import utils.ClickHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set in onCreate to the most recently created gallery instance and not reset anywhere in this
     * class.
     */
    public static Activity currentActivity;
    public CardView nextCard;
    /**
     * True when the intent carries "onActivity" = true; the shared selection lists are then kept
     * as the caller left them instead of being reset.
     */
    public boolean openedFromActivity;
    /**
     * Pads the count to at least two digits: 7 shows as "07" and 123 as "123".
     */
    public DecimalFormat countFormat;
    public ImageAdapter imageAdapter;
    public SelectedImageAdapter selectedAdapter;
    public RecyclerView albumRecycler;
    public RecyclerView folderRecycler;
    public RecyclerView selectedRecycler;
    public LinearLayout noDataLayout;
    public ProgressBar progressBar;
    public ProgressBar progressLoader;
    public TextView countText;
    public List<ImageItem> images;
    public FolderAdapter folderAdapter;
    public List<FolderInfo> folders;

    @Override
    public void onBackPressed() {
        // Only a gallery that created its own selection clears it; one opened with "onActivity"
        // leaves the caller's picks intact.
        if (!this.openedFromActivity) {
            MyApplication.instance.imagePaths.clear();
            MyApplication.instance.videoPaths.clear();
            MyApplication.instance.selectedItems.clear();
        }
        // finish runs as the interstitial's callback, so the screen closes after the ad step
        // rather than at once.
        AdManager.getInstance(this).showInterstitialAd(this::finish, AdManager.secondaryInterval);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.cardNext) {
            if (id == R.id.imageBack) {
                ClickHelper.getInstance().handleClick(view);
                onBackPressed();
            }
        } else {
            ClickHelper.getInstance().handleClick(view);
            // Both bounds are inclusive: 2 and 50 images pass, while 1 or 51 only show a toast.
            if (MyApplication.instance.imagePaths.size() < 2) {
                Toast.makeText(this, "Please Select at least 2 Images.", Toast.LENGTH_SHORT).show();
            } else if (MyApplication.instance.imagePaths.size() > 50) {
                Toast.makeText(this, "Max 50 Images can be Selected.", Toast.LENGTH_SHORT).show();
            } else {
                // The loader replaces the Next card so it cannot be tapped again during the 50 ms
                // delay; onResume swaps them back when the user returns.
                this.progressLoader.setVisibility(View.VISIBLE);
                this.nextCard.setVisibility(View.GONE);
                new Handler().postDelayed(new ReArrangeLauncher(this), 50);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_gallery);
        AdManager.getInstance(this).loadBanner((LinearLayout) findViewById(R.id.banner_container), (TextView) findViewById(R.id.txtNoSpace));
        currentActivity = this;
        this.openedFromActivity = getIntent().getBooleanExtra("onActivity", false);
        this.folders = new ArrayList();
        this.images = new ArrayList();
        if (!this.openedFromActivity) {
            // Fresh lists are installed before countText reads imagePaths below, so a new gallery
            // starts at "00".
            MyApplication.instance.selectedItems = new ArrayList();
            MyApplication.instance.imagePaths = new ArrayList();
            MyApplication.instance.videoPaths = new ArrayList();
            MyApplication.instance.imagePaths.clear();
            MyApplication.instance.videoPaths.clear();
        }
        this.progressLoader = (ProgressBar) findViewById(R.id.progress);
        this.folderRecycler = (RecyclerView) findViewById(R.id.recyclerGalleryFolder);
        this.albumRecycler = (RecyclerView) findViewById(R.id.rvAlbumImage);
        this.selectedRecycler = (RecyclerView) findViewById(R.id.recyclerSelectedImages);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.folderRecycler.setLayoutManager(linearLayoutManager);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        this.albumRecycler.setLayoutManager(gridLayoutManager);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.selectedRecycler.setLayoutManager(linearLayoutManager2);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        this.noDataLayout = (LinearLayout) findViewById(R.id.tv_no_data);
        this.nextCard = (CardView) findViewById(R.id.cardNext);
        this.progressBar.setVisibility(View.VISIBLE);
        this.countText = (TextView) findViewById(R.id.textCount);
        this.countFormat = new DecimalFormat("00");
        // Shows the carried-over count when opened with "onActivity", otherwise 0.
        this.countText.setText(this.countFormat.format(MyApplication.instance.imagePaths.size()));
        findViewById(R.id.cardNext).setOnClickListener(this);
        findViewById(R.id.imageBack).setOnClickListener(this);
        // Posted to the main looper so the views and empty lists set up above exist before
        // MediaLoadTask runs.
        new Handler(Looper.getMainLooper()).postDelayed(new MediaLoadTask(this), 250);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.nextCard.setVisibility(View.VISIBLE);
        this.progressLoader.setVisibility(View.GONE);
        // selectedItems may have changed while another screen was in front, so each flag is
        // recomputed from it.
        for (ImageItem next : this.images) {
            next.selected = isSelected(next);
        }
        // Each adapter is null until it is assigned, so only the ones that exist are refreshed.
        if (this.folderAdapter != null) {
            this.folderAdapter.notifyDataSetChanged();
        }
        if (this.selectedAdapter != null) {
            this.selectedAdapter.notifyDataSetChanged();
        }
        if (this.imageAdapter != null) {
            this.imageAdapter.notifyDataSetChanged();
        }
        if (this.countText != null) {
            this.countText.setText(this.countFormat.format(MyApplication.instance.imagePaths.size()));
        }
    }

    public final boolean isSelected(ImageItem imageItem) {
        // Linear scan comparing paths case-insensitively; an empty selectedItems gives false.
        for (int i = 0; i < MyApplication.instance.selectedItems.size(); i++) {
            if (imageItem.path.equalsIgnoreCase(MyApplication.instance.selectedItems.get(i).path)) {
                return true;
            }
        }
        return false;
    }

    public final void removeImage(int i) {
        try {
            // The same index is removed from imagePaths and videoPaths so the two lists stay
            // aligned; an index out of range goes to the catch and the count text is not updated.
            MyApplication.instance.imagePaths.remove(i);
            MyApplication.instance.videoPaths.remove(i);
            this.countText.setText(this.countFormat.format(MyApplication.instance.imagePaths.size()));
            this.selectedAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A successful result for request 111 is passed on to this screen's caller and the
        // gallery closes.
        if (resultCode == RESULT_OK && requestCode == 111) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
