/*
 * Runs a photo editing screen that shows the bitmap held in AppPreferences.croppedBitmap and
 * offers filter, text and sticker tabs over it. Sticker categories come from folders extracted
 * from a bundled asset into the sticker directory, and filter thumbnails are reused from
 * MyApplication or built on a background thread. Text and sticker overlays are ClgSingleFingerView
 * children of stickerContainer, each recorded in the shared StickerManager.stickerItems list.
 * handleProcessedFile either writes a result path back into MyApplication.instance.videoPaths at
 * selectedPosition and finishes, or opens SinglePhotoEffectActivity. Much of the behaviour lives
 * in listener classes that receive this activity and use its public fields.
 */
package com.alsadex.with.music.activitiess;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsadex.with.music.MyApplication;
import com.alsadex.with.music.modelss.PhotoCropModels;
import com.alsadex.with.music.modelss.StickerCategoryModel;
import com.alsadex.with.music.modelss.ThumbnailItemModel;
import com.alsadex.with.music.photoanimation.R;
import com.alsadex.with.music.strickertextss.ClgSingleFingerView;

import base.BaseActivity;

import app.ads.AdManager;
import app.manager.AppPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import app.slideshow.render.PhotoEditBackListener;
import app.slideshow.render.StickerCategoryClickListener;
import app.slideshow.render.SaveCroppedPhotoListener;
import app.slideshow.render.ThumbnailClickListener;
import app.slideshow.render.PhotoEditOptionListener;
import app.slideshow.render.PhotoEditAdapterTask;
import app.slideshow.render.PhotoEditTextClickListener;
import app.slideshow.render.ThumbnailSelectListener;
import app.slideshow.render.PreDrawSizeListener;
import app.slideshow.render.PhotoEditStickerClickListener;
import app.slideshow.render.StickerStoreClickListener;
import app.slideshow.render.PhotoEditOptionClickListener;

import app.ads2.AdSdkFacade;

import app.themes.StickerAdapter;

import app.stickers.StickerItem;
import app.stickers.StickerTag;

import manager.StickerManager;

import utils.UiUtils;

public class PhotoEditActivity extends BaseActivity {

    /**
     * Set in onCreate so code outside this class can reach the live instance, and cleared when
     * that instance is destroyed.
     */
    public static Activity currentActivity;

    public RecyclerView categoryList;
    public RecyclerView selectStickerList;

    /**
     * Index into MyApplication.instance.videoPaths that handleProcessedFile overwrites; read from
     * the "selectedPos" extra, defaulting to 0.
     */
    public int selectedPosition;
    /**
     * Name of the folder last passed to loadStickers, relative to the sticker directory.
     */
    public String selectedCategory;
    public String imagePath;

    public StickerCategoryAdapter categoryAdapter;
    public RelativeLayout bottomLayout;
    public Bitmap tempBitmap;

    /**
     * Filled in onCreate with nine entries, the first two identical.
     */
    public ArrayList<PhotoCropModels> cropModels = new ArrayList<>();

    public FrameLayout stickerContainer;
    public int cropHeight;

    /**
     * fromSingle decides which branch handleProcessedFile takes.
     */
    public boolean fromSingle, fromMultiple;
    /**
     * Both start as the same bitmap from AppPreferences.croppedBitmap.
     */
    public Bitmap originalBitmap, currentBitmap;
    public ImageView previewImage;

    public ImageView doneButton;
    public ImageView fontButton, stickerButton, addFilterButton;
    public LinearLayout stickerPanel, filterListLayout;
    public TextView filterText, textTab, stickerText;
    public ArrayList<StickerCategoryModel> stickerCategories = new ArrayList<>();
    /**
     * Position in FilterAdapter that gets the selection overlay; 0 is the "none" entry.
     */
    public int selectedFilterIndex = 0;
    /**
     * Absolute paths of the current category's files, excluding any path containing "thumb";
     * rebuilt by each loadStickers call.
     */
    public ArrayList<String> stickerPaths = new ArrayList<>();
    public int cropWidth;
    public ProgressBar progressBar;
    public StickerAdapter stickerAdapter;

    /**
     * Result code 5555 adds a text sticker from TextAddingActivity.screenshotBitmap. Result code 444
     * selects a sticker category picked on another screen. Any result other than RESULT_OK is
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 5555) {
                // A finished text entry switches the text tab back to its unselected colour.
                UiUtils.tintIcon(this, R.color.menuOptionUnSelected, fontButton);
                textTab.setTextColor(getResources().getColor(R.color.menuOptionUnSelected));
                // With a non-null root, inflate attaches the layout to stickerContainer and
                // returns stickerContainer itself, so the new sticker is its last child.
                FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.stickerimage_item, stickerContainer);
                ClgSingleFingerView newSticker = (ClgSingleFingerView) frameLayout.getChildAt(frameLayout.getChildCount() - 1);
                // The tag index is the list size before the add, so it matches the StickerItem
                // index; with two stickers present the new one gets 2.
                newSticker.setTag(new StickerTag(StickerManager.stickerItems.size(), ""));
                StickerManager.stickerItems.add(new StickerItem(newSticker, StickerManager.stickerItems.size()));
                newSticker.setDrawable(new BitmapDrawable(getResources(), TextAddingActivity.screenshotBitmap));
                newSticker.setup();

                // Every sticker is unselected, including the one just added.
                for (int i = 0; i < StickerManager.stickerItems.size(); i++) {
                    StickerManager.stickerItems.get(i).view.unselect();
                }
            } else if (requestCode == 444) {
                // The category list is rebuilt from the directory before matching, so it reflects
                // the folders present now.
                loadStickerCategories();
                String cat = data.getStringExtra("result");
                for (int i = 0; i < stickerCategories.size(); i++) {
                    // Matches on the thumb path, so "animals" matches ".../animals/thumb.png". If
                    // several entries match, each match reselects, and the last match decides
                    // which entry stays selected.
                    if (stickerCategories.get(i).categoryName.contains(cat)) {
                        for (int k = 0; k < stickerCategories.size(); k++) stickerCategories.get(k).selected = false;

                        stickerCategories.get(i).selected = true;
                        loadStickers(cat);
                        categoryAdapter.notifyDataSetChanged();
                        stickerAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_edit_photo);
        StickerManager.getInstance().setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
        // fromMultiple is set from this extra.
        boolean isFromMultiple = getIntent().getBooleanExtra("isFromMultiple", false);
        this.fromMultiple = isFromMultiple;

        currentActivity = this;
        AdManager.getInstance(PhotoEditActivity.this).loadBanner(findViewById(R.id.banner_container), findViewById(R.id.txtNoSpace));
        this.selectedPosition = getIntent().getIntExtra("selectedPos", 0);
        this.imagePath = getIntent().getStringExtra("imgpath");
        fromSingle = getIntent().getBooleanExtra("isFromSingle", false);
        // Extraction has to come before loadStickerCategories, which lists the directory this
        // fills.
        StickerManager.getInstance().extractAsset(this,
                "stiker", "stiker.zip", AdSdkFacade.getStickerDir(this));
        loadStickerCategories(); // category folders
        // The initial sticker grid shows the "stiker" folder.
        loadStickers("stiker");

        // Relies on the sticker directory holding at least one entry. Which category is first
        // depends on the listFiles order.
        stickerCategories.get(0).selected = true;

        RelativeLayout stickerMore = findViewById(R.id.stickerMore);
        categoryList = findViewById(R.id.rvcat_strickers);
        categoryList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        categoryAdapter = new StickerCategoryAdapter();
        categoryList.setAdapter(categoryAdapter);


        stickerMore.setOnClickListener(new StickerStoreClickListener(this));
        findViewById(R.id.ivBack).setOnClickListener(new PhotoEditBackListener(this));

        RecyclerView filterRecycler = findViewById(R.id.rvFilter);

        stickerContainer = (FrameLayout) findViewById(R.id.llContainer);
        bottomLayout = findViewById(R.id.llrl);
        previewImage = findViewById(R.id.imgPreview);
        progressBar = findViewById(R.id.ProgressBarsaveData1);
        progressBar.setVisibility(View.GONE);

        selectStickerList = findViewById(R.id.rvselect_strickers);
        selectStickerList.setLayoutManager(new GridLayoutManager(PhotoEditActivity.this, 5));

        // Nine calls append to cropModels in this order.
        UiUtils.addCropRatio(0, 0, 0, cropModels);
        UiUtils.addCropRatio(0, 0, 0, cropModels);
        UiUtils.addCropRatio(1, 1, 1, cropModels);
        UiUtils.addCropRatio(2, 9, 16, cropModels);
        UiUtils.addCropRatio(3, 16, 9, cropModels);
        UiUtils.addCropRatio(4, 4, 3, cropModels);
        UiUtils.addCropRatio(5, 3, 4, cropModels);
        UiUtils.addCropRatio(6, 3, 2, cropModels);
        UiUtils.addCropRatio(7, 2, 3, cropModels);

        doneButton = (ImageView) findViewById(R.id.iv_next_done);
        doneButton.setOnClickListener(new SaveCroppedPhotoListener(this));

        LinearLayout filterTabLayout = findViewById(R.id.ll_filter);
        LinearLayout fontTabLayout = findViewById(R.id.llFontSticker);
        LinearLayout stickerTabLayout = findViewById(R.id.llSticker);

        filterListLayout = findViewById(R.id.llFilterList);
        stickerPanel = findViewById(R.id.stickerLayout);

        fontButton = findViewById(R.id.ivFont);
        stickerButton = findViewById(R.id.ivSticker);
        addFilterButton = findViewById(R.id.ibAddFilter);

        filterText = findViewById(R.id.txtFilter);
        textTab = findViewById(R.id.txtText);
        stickerText = findViewById(R.id.txtSticker);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.scrollToPosition(0);

        // The preview and both bitmap fields share one Bitmap object.
        originalBitmap = AppPreferences.getInstance().croppedBitmap;
        currentBitmap = originalBitmap;
        previewImage.setImageBitmap(originalBitmap);

        LinearLayoutManager linearManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        linearManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearManager.scrollToPosition(0);
        filterRecycler.setLayoutManager(linearManager);
        filterRecycler.setHasFixedSize(true);

        // Reuses the thumbnails cached on the application. Otherwise PhotoEditAdapterTask gets the
        // recycler and runs on its own thread.
        if (MyApplication.instance.filterThumbnails.size() > 0) {
            FilterAdapter filterAdapter = new FilterAdapter(MyApplication.instance.filterThumbnails);
            filterRecycler.setAdapter(filterAdapter);
            filterAdapter.notifyDataSetChanged();
        } else {
            new Thread(new PhotoEditAdapterTask(this, filterRecycler)).start();
        }

        // Clears every tab first, so the filter tab is the only one highlighted and open when the
        // screen appears.
        resetTabs();

        UiUtils.tintIcon(this, R.color.menuOptionSelected, addFilterButton);
        filterText.setTextColor(getResources().getColor(R.color.menuOptionSelected));
        filterListLayout.setVisibility(View.VISIBLE);

        textTab.setOnClickListener(new PhotoEditTextClickListener(this));
        filterText.setOnClickListener(new PhotoEditOptionListener(this));
        stickerText.setOnClickListener(new PhotoEditOptionClickListener(this));
        fontTabLayout.setOnClickListener(new PhotoEditTextClickListener(this));
        filterTabLayout.setOnClickListener(new PhotoEditOptionListener(this));
        stickerTabLayout.setOnClickListener(new PhotoEditStickerClickListener(this));

        // The pre-draw listener runs once previewImage has been laid out, when its measured size
        // is known.
        previewImage.getViewTreeObserver().addOnPreDrawListener(new PreDrawSizeListener(this));
    }


    /**
     * Not single mode: removing and then adding at the same index replaces one entry and keeps the
     * list size. For example, with three paths and selectedPosition 1, only the middle path
     * changes. Single mode starts SinglePhotoEffectActivity with the path and leaves this activity
     * open.
     */
    public final void handleProcessedFile(File processedFile) {
        if (!this.fromSingle) {
            MyApplication.instance.videoPaths.remove(this.selectedPosition);
            MyApplication.instance.videoPaths.add(this.selectedPosition, processedFile.getAbsolutePath());
            finish();
            return;
        }
        Intent intent = new Intent(this, SinglePhotoEffectActivity.class);
        intent.putExtra("processedImagePath", processedFile.getAbsolutePath());
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes an open sticker panel, and resetTabs also hides the
        // filter list and dims all tabs. A later press shows an interstitial whose callback
        // finishes the activity.
        if (this.stickerPanel.getVisibility() == View.VISIBLE) {
            this.stickerPanel.setVisibility(View.GONE);
            resetTabs();
            return;
        }
        AdManager.getInstance(this).showInterstitialAd(this::finish, AdManager.secondaryInterval);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the done button and hides the progress bar each time the screen returns to the
        // foreground.
        if (this.progressBar != null && this.doneButton != null) {
            this.progressBar.setVisibility(View.GONE);
            this.doneButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only clears the static reference if it still points to this instance, so a newer
        // instance set in its own onCreate keeps its reference.
        if (currentActivity == this) currentActivity = null;
    }

    /**
     * Dims all three icons and labels and hides both panels; callers then highlight the tab they
     * open.
     */
    public final void resetTabs() {
        UiUtils.tintIcon(this, R.color.menuOptionUnSelected, fontButton);
        UiUtils.tintIcon(this, R.color.menuOptionUnSelected, stickerButton);
        UiUtils.tintIcon(this, R.color.menuOptionUnSelected, addFilterButton);

        filterText.setTextColor(getResources().getColor(R.color.menuOptionUnSelected));
        textTab.setTextColor(getResources().getColor(R.color.menuOptionUnSelected));
        stickerText.setTextColor(getResources().getColor(R.color.menuOptionUnSelected));

        stickerPanel.setVisibility(View.GONE);
        filterListLayout.setVisibility(View.GONE);
    }

    /**
     * Reads stickerCategories directly, so callers must notify it after changing that list or its
     * selected flags.
     */
    public class StickerCategoryAdapter extends RecyclerView.Adapter<StickerCategoryAdapter.CategoryViewHolder> {

        public class CategoryViewHolder extends RecyclerView.ViewHolder {
            public ImageView categoryImage;

            public CategoryViewHolder(View itemView) {
                super(itemView);
                this.categoryImage = itemView.findViewById(R.id.item_sticker_category);
            }
        }

        @Override
        public int getItemCount() {
            return stickerCategories.size();
        }

        @Override
        public void onBindViewHolder(CategoryViewHolder holder, int position) {
            // Decodes the category's thumb.png file on every bind; a missing file yields a null
            // bitmap and an empty image.
            Bitmap bitmap = BitmapFactory.decodeFile(new File(stickerCategories.get(position).categoryName).getAbsolutePath());
            holder.categoryImage.setImageBitmap(bitmap);
            // The listener receives the adapter and the bound position.
            holder.itemView.setOnClickListener(new StickerCategoryClickListener(this, position));

            // Only entries with selected set get the pink border; the rest get the black
            // background.
            if (stickerCategories.get(position).selected)
                holder.categoryImage.setBackgroundResource(R.drawable.bg_pink_border);
            else
                holder.categoryImage.setBackgroundResource(R.drawable.bg_black_rounded);
        }

        @Override
        public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CategoryViewHolder(getLayoutInflater().inflate(R.layout.sticker_thumb_list_item, parent, false));
        }
    }

    /**
     * Item 0 is a "none" entry; the others show their thumbnail bitmaps.
     */
    public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
        public List<ThumbnailItemModel> filterItems;

        public class FilterViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbImage, selectionImage;
            public GPUImageView gpuImage;
            public LinearLayout noneLayout;

            public FilterViewHolder(View itemView) {
                super(itemView);
                this.thumbImage = itemView.findViewById(R.id.imgThumb);
                this.selectionImage = itemView.findViewById(R.id.imgSelection);
                this.gpuImage = itemView.findViewById(R.id.gpuimg);
                this.noneLayout = itemView.findViewById(R.id.llNone);
            }
        }

        public FilterAdapter(List<ThumbnailItemModel> items) {
            this.filterItems = items;
        }

        @Override
        public int getItemCount() {
            return this.filterItems.size();
        }

        @Override
        public void onBindViewHolder(FilterViewHolder holder, int position) {
            ThumbnailItemModel thumbnail = filterItems.get(position);

            // The GPU image view is hidden for every item.
            holder.gpuImage.setVisibility(View.GONE);
            if (position == 0) {
                holder.noneLayout.setVisibility(View.VISIBLE);
                holder.thumbImage.setVisibility(View.GONE);
            } else {
                holder.noneLayout.setVisibility(View.GONE);
                holder.thumbImage.setVisibility(View.VISIBLE);
            }

            // The bitmap is set even for position 0, where thumbImage is hidden.
            holder.thumbImage.setImageBitmap(thumbnail.thumbnail);
            holder.thumbImage.setScaleType(ImageView.ScaleType.FIT_START);
            holder.selectionImage.setVisibility(View.GONE);

            // The highlight follows selectedFilterIndex, which starts at 0, so "none" is
            // highlighted until another item is picked.
            if (selectedFilterIndex == position) {
                holder.selectionImage.setVisibility(View.VISIBLE);
            }

            // noneLayout is only visible at position 0, so in practice only that item's select
            // listener can be tapped.
            holder.noneLayout.setOnClickListener(new ThumbnailSelectListener(this, position));
            holder.thumbImage.setOnClickListener(new ThumbnailClickListener(this, position, thumbnail));
        }

        @Override
        public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = UiUtils.inflate(parent, R.layout.filter_layout_item, parent, false);
            return new FilterViewHolder(itemView);
        }
    }

    /**
     * Clears the list first, so repeated calls do not add duplicates. Each directory entry becomes
     * one unselected model whose path is "<entry>/thumb.png", for example ".../animals/thumb.png".
     */
    public final void loadStickerCategories() {
        stickerCategories.clear();
        for (File f : new File(AdSdkFacade.getStickerDir(this)).listFiles()) {
            stickerCategories.add(new StickerCategoryModel(f.getAbsolutePath() + "/thumb.png", false));
        }
    }

    /**
     * For example, "animals" lists ".../animals". "1.png" is kept and "thumb.png" is skipped. A
     * missing folder leaves stickerPaths empty.
     */
    public final void loadStickers(String selectedcat) {

        selectedCategory = selectedcat;

        stickerPaths.clear();

        String categoryPath = AdSdkFacade.getStickerDir(this) + "/" + selectedCategory;
        File folder = new File(categoryPath);

        // Check if folder exists and is a directory
        if (folder.isDirectory()) {
            for (File file : folder.listFiles()) {
                String fileName = file.getAbsolutePath();
                if (!fileName.contains("thumb")) {
                    stickerPaths.add(file.getAbsolutePath());
                }
            }
        }
    }



}
