/*
 * Runs a two-column grid where the user reorders, edits or deletes the chosen photos. The adapter
 * takes its item count and thumbnails from MyApplication.instance.videoPaths. A drag through
 * ItemTouchHelper and ItemTouchCallback reaches onItemMove, which keeps videoPaths, imagePaths and
 * selectedItems in the same order. Back, next, edit, delete and drag handling are delegated to
 * listener classes given the activity, adapter or holder. onResume rebinds every item so changes
 * made on other screens show up.
 */
package com.alsadex.with.music.activitiess;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.alsadex.with.music.MyApplication;
import com.alsadex.with.music.photoanimation.R;

import base.BaseActivity;

import app.ads.AdManager;

import java.util.Collections;

import app.slideshow.render.ReArrangeBackListener;
import app.slideshow.render.DeleteImageClickListener;
import app.slideshow.render.OpenPhotoCropClickListener;
import app.slideshow.render.ItemLongClickListener;
import app.slideshow.render.ItemTouchListener;
import app.slideshow.render.ReArrangeNextListener;
import app.slideshow.render.ClearCacheRunnable;

import touch.ItemTouchAdapter;
import touch.ItemTouchCallback;
import touch.ItemTouchViewHolder;
import touch.PhotoActionListener;

import manager.StickerManager;

import utils.UiUtils;

public class ReArrangePhotosActivity extends BaseActivity implements PhotoActionListener {
    public static Activity currentActivity;
    public boolean isFromActivity;
    public ProgressBar progressBar;
    public ImageView nextButton;
    public RecyclerView photoList;
    public ItemTouchHelper touchHelper;
    public PhotoAdapter photoAdapter;
    public int selectedIndex = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_arrange_photos);
        StickerManager.getInstance().setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
        currentActivity = this;
        AdManager.getInstance(ReArrangePhotosActivity.this).loadBanner(findViewById(R.id.banner_container), findViewById(R.id.txtNoSpace));
        // Glide's clearMemory runs here on the main thread, and ClearCacheRunnable runs on a
        // separate thread.
        Glide.get(this).clearMemory();
        new Thread(new ClearCacheRunnable(this)).start();
        boolean booleanExtra = getIntent().getBooleanExtra("onActivity", false);
        this.isFromActivity = booleanExtra;
        if (!booleanExtra) {
            currentActivity = this;
        }
        findViewById(R.id.ivBack).setOnClickListener(new ReArrangeBackListener(this));
        this.nextButton = findViewById(R.id.iv_next);
        this.nextButton.setVisibility(View.VISIBLE);
        this.progressBar = (ProgressBar) findViewById(R.id.ProgressBarsaveData);
        this.progressBar.setVisibility(View.GONE);
        this.nextButton.setOnClickListener(new ReArrangeNextListener(this));
        this.photoList = (RecyclerView) findViewById(R.id.rvVideoAlbum);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        this.photoList.setLayoutManager(layoutManager);
        this.photoList.setItemAnimator(new DefaultItemAnimator());
        this.photoAdapter = new PhotoAdapter(this, this);
        // RecyclerView rejects changes to stable-id mode once observers are registered, so this
        // has to come before setAdapter.
        this.photoAdapter.setHasStableIds(false);
        this.photoList.setAdapter(this.photoAdapter);
        // The callback holds the adapter so that drag moves reach onItemMove.
        ItemTouchCallback callback = new ItemTouchCallback(this.photoAdapter);
        this.touchHelper = new ItemTouchHelper(callback);
        this.touchHelper.attachToRecyclerView(this.photoList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (currentActivity == this) currentActivity = null;
    }

    public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> implements ItemTouchAdapter {
        public Boolean updateFlag;
        public final PhotoActionListener listener;
        public Activity activity;

        // The lists move together: the crop screen reads imagePaths, the next screen copies
        // videoPaths and the gallery shows selectedItems.
        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {
            // Step by step, so a move across a grid row shifts the items between as notifyItemMoved does.
            for (int i = fromPosition; i != toPosition; i += fromPosition < toPosition ? 1 : -1) {
                // From 0 to 2 the loop swaps (0,1) and then (1,2): [A,B,C] becomes [B,A,C] and
                // then [B,C,A], which moves A to the end and shifts the others up.
                int next = fromPosition < toPosition ? i + 1 : i - 1;
                Collections.swap(MyApplication.instance.videoPaths, i, next);
                Collections.swap(MyApplication.instance.imagePaths, i, next);
                Collections.swap(MyApplication.instance.selectedItems, i, next);
            }
            // Returning true accepts the move, so the drag keeps going.
            notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        public class PhotoViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
            public ImageView deleteImage;
            public ImageView thumbImage;
            public ImageView moveImage;
            public RelativeLayout editLayout;

            public PhotoViewHolder(View itemView) {
                super(itemView);
                this.thumbImage = itemView.findViewById(R.id.ivThumb);
                this.editLayout = itemView.findViewById(R.id.imgEdit);
                this.deleteImage = itemView.findViewById(R.id.imgDelete);
                this.moveImage = itemView.findViewById(R.id.imgMove);
            }

            @Override
            public void onItemClear() {
            }

            @Override
            public void onItemSelected() {
            }
        }

        public PhotoAdapter(Activity activity, PhotoActionListener listener) {
            this.updateFlag = false;
            this.listener = listener;
            this.activity = activity;
        }

        @Override
        public int getItemCount() {
            // The swaps in onItemMove assume imagePaths and selectedItems are at least this long.
            return MyApplication.instance.videoPaths.size();
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public void onBindViewHolder(final PhotoViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            // The position passed to the listeners is fixed at bind time; onResume's full rebind
            // refreshes it.
            Glide.with(this.activity).load(MyApplication.instance.videoPaths.get(position)).into(holder.thumbImage);
            holder.editLayout.setOnClickListener(new OpenPhotoCropClickListener(this, position));
            holder.deleteImage.setOnClickListener(new DeleteImageClickListener(this, position));
            // Drags can start from the move handle on touch or from a long press on the thumbnail.
            holder.moveImage.setOnTouchListener(new ItemTouchListener(this, holder));
            holder.thumbImage.setOnLongClickListener(new ItemLongClickListener(this, holder));
        }

        @Override
        public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PhotoViewHolder(UiUtils.inflate(parent, R.layout.grid_item_layout, parent, false));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.nextButton.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
        // onResume can run before onCreate has set the adapter only if onCreate failed, so the
        // null check guards that path.
        PhotoAdapter photoAdapter = this.photoAdapter;
        if (photoAdapter != null) {
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Any exception from startDrag is printed and swallowed, so a failed drag does not end the
     * activity.
     */
    public void startDrag(RecyclerView.ViewHolder holder) {
        try {
            this.touchHelper.startDrag(holder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The interstitial gets finish as its callback, so the activity closes after the ad step.
        AdManager.getInstance(ReArrangePhotosActivity.this).showInterstitialAd(this::finish, AdManager.secondaryInterval);
    }
}
