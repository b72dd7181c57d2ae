/*
 * Edits a photo slideshow and turns it into a video. onCreate sizes the frames from the
 * application's chosen photos and ratio, fills the transition, frame, theme, duration and sticker
 * panels, prepares the music and starts a first render. Renders run on the single-thread
 * renderExecutor, which writes the frames of each photo pair to disk and adds their paths to
 * frameItems; the UI thread then shows those files one handler tick at a time, frameDelay apart,
 * while the MediaPlayer plays the music. A transition whose choice is pending (selectionPending)
 * is applied when a panel closes, when playback is toggled or on Save. Save flattens the chosen
 * frame and the stickers into overlay.png and renders again with writeFrameList set; ExportTask
 * then runs FFmpeg on its own thread and reports progress and the result back on the UI thread.
 */
package com.alsadex.with.music.activitiess;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsadex.with.music.MyApplication;
import com.alsadex.with.music.modelss.MusicData;
import com.alsadex.with.music.modelss.StickerCategoryModel;
import com.alsadex.with.music.modelss.ThemeSelectModel;
import com.alsadex.with.music.photoanimation.R;
import com.alsadex.with.music.strickertextss.ClgSingleFingerView;
import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ads.AdManager;
import app.ads2.AdSdkFacade;
import app.manager.AppPreferences;
import app.manager.BitmapLoader;
import app.pageflip.FlipPaintDefaults;
import app.pageflip.PageFlipRenderer;
import app.slideshow.render.PathComparator;
import app.slideshow.render.ConfirmExitListener;
import app.slideshow.render.DismissRunnable;
import app.slideshow.render.EffectFrameRenderer;
import app.slideshow.render.MultiplePhotosEffectStoreClickListener;
import app.slideshow.render.EvneViaCallback;
import app.slideshow.render.FontSizeClickListener;
import app.slideshow.render.HideViewRunnable;
import app.slideshow.render.MultiplePhotosCallback;
import app.slideshow.render.MultiplePhotosCounterTask;
import app.slideshow.render.MultiplePhotosFilesCallback;
import app.slideshow.render.MultiplePhotosStickerClickListener;
import app.slideshow.render.PausePlaybackRunnable;
import app.slideshow.render.PhotoDeleteCallback;
import app.slideshow.render.PhotoLoadCallback;
import app.slideshow.render.PlaybackRunnable;
import app.slideshow.render.ProcessingProgressRunnable;
import app.slideshow.render.ProgressCallback;
import app.slideshow.render.ProgressUpdateRunnable;
import app.slideshow.render.PhotoPathRunnable;
import app.slideshow.render.RenderCancelledRunnable;
import app.slideshow.render.RenderFinishedRunnable;
import app.slideshow.render.SelectPhotoClickListener;
import app.slideshow.render.ShowPanelRunnable;
import app.stickers.StickerItem;
import app.stickers.StickerTag;
import app.themes.FrameAdapter;
import app.themes.MultiplePhotosAdapter;
import app.themes.StickerCategoryAdapter;
import app.themes.ThemeAdapter;
import gallery.ImageItem;
import manager.StickerManager;

/**
 * The slideshow editor. ReArrange's Next copies the photos to MyApplication.selectedImageDir and
 * lists them in selectedClips; this screen renders the transition frames between each pair
 * (EffectFrameRenderer, 22 frames per pair in tempImageDir/effect_folder/IMG_nnn), plays them as
 * the preview, and on Save renders them again with the frame list cn1.txt, which FFmpeg joins with
 * the music, the frame/sticker layer and the theme into an MP4 in MyApplication.outputDir.
 */
public class MultiplePhotosActivity extends AppCompatActivity {

    /** Frames drawn per pair of photos (0..21). */
    public static final int FRAMES_PER_PAIR = 22;

    /** Size of every rendered frame; the page-flip renderer reads these too. */
    public static int frameWidth;
    public static int frameHeight;

    /**
     * Seconds per pair of photos, in the order the duration panel lists them; the 2.5f default of
     * slideDuration is one of these values, so its row can be matched by exact float equality.
     */
    public static final float[] SLIDE_DURATIONS = {1.0f, 1.5f, 2.0f, 2.5f, 3.0f, 3.5f, 4.0f, 5.0f};

    // transitions: the effect numbers EffectFrameRenderer draws (19..45, 19 = random) and the
    // page-flip ones of renderSimpleEffect (0..18)
    public int selectedEffect = 19;
    /**
     * True while the random entry is in effect; applySelection and startExport copy it from
     * isDefaultSelection.
     */
    public boolean isRandomEffect = true;
    /**
     * The effect numbers 19 through 45, 27 values in all, the range EffectFrameRenderer draws.
     */
    public int[] randomEffectIds = {19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39,
            40, 41, 42, 43, 44, 45};
    /**
     * The photos in slideshow order; pairs are (0,1), (1,2) and so on, so n photos give n-1
     * transitions.
     */
    public List<ImageItem> selectedImages = new ArrayList<>();
    /**
     * Paths of the rendered frames in play order; synchronized because the render thread adds to
     * it while the UI thread reads it for playback.
     */
    public List<ImageItem> frameItems = Collections.synchronizedList(new ArrayList<ImageItem>());
    /**
     * Polled by the render loops between frames and set from onDestroy on the UI thread, hence
     * volatile; renderSimpleEffect resets it to false when it starts.
     */
    public volatile boolean isCancelled = false;
    /**
     * Set only by onDestroy; the render loops also stop on it.
     */
    public volatile boolean isExiting = false;
    /**
     * False while frames are being deleted and rewritten, true once a render has finished without
     * being cancelled.
     */
    public boolean framesReady = false;
    public boolean renderSucceeded = false;
    /**
     * Set by startExport so the next render also writes cn1.txt and hands its path on;
     * ExportFinishedRunnable clears it again, so ordinary preview renders skip the list.
     */
    public volatile boolean writeFrameList = false;
    /**
     * One thread, so renders run one after another and never rewrite the effect folder or
     * PageFlipRenderer's static state at the same time; onDestroy calls shutdownNow on it.
     */
    public ExecutorService renderExecutor = Executors.newSingleThreadExecutor();

    // transition picker (ProgressCallback)
    public boolean applyOnSelect = false;
    /**
     * Whether the pending choice is the random entry; becomes isRandomEffect when the choice is
     * applied.
     */
    public boolean isDefaultSelection = true;
    /**
     * A transition was picked but not rendered yet; resetPanels, togglePlayback and startExport
     * test it and apply the choice.
     */
    public boolean selectionPending = false;
    /**
     * The transition index picked last, becoming selectedEffect when applied; 19 is the random
     * entry.
     */
    public int selectedIndex = 19;
    public ArrayList<ThemeSelectModel> transitions = new ArrayList<>();
    public ThemeAdapter transitionAdapter;

    // frame picker (PhotoLoadCallback)
    public String[] framePaths;
    /**
     * Position 0 of its list is the empty path, which stands for no frame.
     */
    public FrameAdapter frameAdapter;
    /**
     * The frame shown over the preview and drawn into overlay.png on Save; null means no frame.
     */
    public Bitmap frameBitmap;
    public ImageView frameImageView;

    // themes (MultiplePhotosAdapter)
    public RecyclerView.Adapter themeAdapter;
    /**
     * Subfolders of themeDir(), sorted; empty until loadThemes finds any.
     */
    public File[] themeFolders = new File[0];
    /**
     * Frame images of the current theme; empty when there is no theme, which is also how
     * ExportTask leaves the theme out of the video.
     */
    public ArrayList<String> themeFiles = new ArrayList<>();
    /**
     * Animates themeFiles in overlayView; stopped and dropped at the start of every applyTheme.
     */
    public BitmapLoader.Slideshow themeSlideshow;
    public ImageView overlayView;

    // slide duration (DurationAdapter)
    public float slideDuration = 2.5f;
    public boolean isDefaultDuration = true;
    /**
     * Milliseconds each preview frame stays up, set by applySlideDuration; 2.5 s gives 114.
     */
    public int frameDelay;

    // stickers and text
    public LayoutInflater layoutInflater;
    /**
     * Holds one view per sticker or text; drawn, scaled, into overlay.png on Save.
     */
    public FrameLayout stickerContainer;
    public ClgSingleFingerView currentStickerView;
    /**
     * One entry per sticker category; its categoryName field holds the path of the category's
     * thumb.png, not a bare name.
     */
    public ArrayList<StickerCategoryModel> folders = new ArrayList<>();
    /**
     * The list the sticker grid's adapter was built with; openFolder refills it in place so the
     * adapter keeps seeing it.
     */
    public ArrayList<String> stickerFiles = new ArrayList<>();
    public StickerCategoryListAdapter folderAdapter;
    public RecyclerView.Adapter contentAdapter;
    /**
     * Cleared when the sticker screen (request 444) returns, whatever its result.
     */
    public boolean isStickerRequested = false;
    /**
     * Cleared when the effect store (request 100) returns, whatever its result.
     */
    public boolean effectStoreOpened = false;

    // preview playback
    public Handler handler = new Handler();
    /**
     * Posted on handler, which is made with the activity on the UI thread, so every tick runs
     * there; pausePlayback and restartPlayback remove it before anything new is posted.
     */
    public Runnable playbackRunnable = new PlaybackRunnable(this);
    public Runnable pendingRunnable;
    public Runnable pollTask;
    /**
     * The looping music; null when the file could not be opened, so every use checks it first.
     */
    public MediaPlayer mediaPlayer;
    /**
     * True while the preview is paused; continuePlayback returns at once, without posting the next
     * tick, when it is set.
     */
    public boolean isStopped = true;
    /**
     * Index of the next frame to show, also the seek bar's progress.
     */
    public int playbackPosition = 0;
    /**
     * Index of the last rendered frame, used as the seek bar's maximum.
     */
    public int playbackDuration = 0;
    public ImageView previewImage;
    public View playPauseButton;
    public View loadingPanel;
    public View resultLayout;
    public TextView timeText;
    public TextView counterText;
    public SeekBar playbackSeekBar;

    // panels and menu
    public View transitionPanel, framePanel, themePanel, durationPanel, stickerPanel;
    /**
     * panels[i] is opened by menuItems[i]; the two arrays must keep the same length and order.
     */
    public View[] panels;
    public View[] menuItems;

    // progress of the render and the export
    public Dialog progressDialog;
    public TextView progressPercentText;
    public TextView progressMessageText;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_photos);
        // The status bar takes the app's primary colour.
        StickerManager.getInstance().setStatusColor(this, getResources().getColor(R.color.colorPrimary));
        layoutInflater = LayoutInflater.from(this);

        previewImage = findViewById(R.id.ivPreview);
        overlayView = findViewById(R.id.ivOverlay);
        frameImageView = findViewById(R.id.mIvFrame);
        stickerContainer = findViewById(R.id.llContainer);
        playPauseButton = findViewById(R.id.ivPlayPause);
        loadingPanel = findViewById(R.id.loadingPanel);
        resultLayout = findViewById(R.id.previewLayout);
        timeText = findViewById(R.id.txtTime);
        counterText = findViewById(R.id.txtCount);
        playbackSeekBar = findViewById(R.id.seekBar);
        transitionPanel = findViewById(R.id.rvTransition);
        framePanel = findViewById(R.id.rvFrame);
        themePanel = findViewById(R.id.rvTheme);
        durationPanel = findViewById(R.id.rvDuration);
        stickerPanel = findViewById(R.id.stickerLayout);
        // Same order as menuItems just below: index i of one matches index i of the other.
        panels = new View[]{transitionPanel, framePanel, themePanel, durationPanel, stickerPanel};
        menuItems = new View[]{findViewById(R.id.llTransition), findViewById(R.id.llFrame), findViewById(R.id.llTheme),
                findViewById(R.id.llDuration), findViewById(R.id.llStrickers)};
        // One listener serves the five panel items and the other buttons; it tells them apart by
        // view identity first, then by id.
        MenuClickListener menuClickListener = new MenuClickListener();
        for (View item : menuItems) {
            item.setOnClickListener(menuClickListener);
        }
        findViewById(R.id.llAddText).setOnClickListener(menuClickListener);
        findViewById(R.id.ll_ibAddMusic_click).setOnClickListener(menuClickListener);
        findViewById(R.id.ll_next_done).setOnClickListener(menuClickListener);
        findViewById(R.id.ivBack).setOnClickListener(menuClickListener);
        resultLayout.setOnClickListener(menuClickListener);
        findViewById(R.id.llMoreEffect).setOnClickListener(new MultiplePhotosEffectStoreClickListener(this));
        findViewById(R.id.stickerMore).setOnClickListener(new MultiplePhotosStickerClickListener(this));

        // Built once and reused: startExport shows it, and it is dismissed at the end of an export
        // or in onDestroy.
        progressDialog = new Dialog(this, R.style.dailogtheme);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        progressDialog.setContentView(R.layout.activity_progress_shows);
        // Not cancelable, so back cannot close it while a render or FFmpeg is running.
        progressDialog.setCancelable(false);
        progressMessageText = progressDialog.findViewById(R.id.iv_textprocess);
        progressPercentText = progressDialog.findViewById(R.id.progress);
        progressBar = progressDialog.findViewById(R.id.progressBar);
        AdManager.getInstance(this).loadBanner((LinearLayout) progressDialog.findViewById(R.id.banner_container),
                (TextView) progressDialog.findViewById(R.id.txtNoSpace));

        // Must come before the listener and loaders below: it sets frameWidth and frameHeight,
        // which PreviewShapeListener captures by value on the next line.
        proceedWithImages(this);
        // Pads the preview area to the video's shape on every layout.
        resultLayout.addOnLayoutChangeListener(new PreviewShapeListener(frameWidth, frameHeight));
        loadTransitions();
        loadFrames();
        // The bundled theme of the current ratio is unpacked into themeDir() before loadThemes
        // lists that folder.
        String bundledTheme = isPortrait() ? "red_love_portrait" : "red_love_square";
        StickerManager.getInstance().extractAssetZip(this, bundledTheme, bundledTheme + ".zip", themeDir());
        loadThemes();
        // Starts without a theme; clear also resets selectedTheme to empty.
        applyTheme(true);
        loadDurations();
        // The bundled stickers are unpacked before loadStickerCategories lists the sticker folder.
        StickerManager.getInstance().extractAssetZip(this,
                "stiker", "stiker.zip", AdSdkFacade.getStickerDir(this));
        loadStickerCategories();
        // prepareMusic precedes startEditing, so mediaPlayer is set, or null, before any playback
        // starts.
        prepareMusic();
        startEditing();
    }

    /**
     * Takes the photos that ReArrange copied (MyApplication.selectedClips) and sizes the frames:
     * square, or 9:16 (16/9 as high) when the ratio dialog chose Portrait.
     */
    public static void proceedWithImages(MultiplePhotosActivity activity) {
        // Copies the list, so later changes to selectedClips do not reach this editor.
        activity.selectedImages = new ArrayList<>(MyApplication.instance.selectedClips);
        // Dividing by 2 and multiplying by 2 rounds down to an even number, as the yuv420p H.264
        // export needs; 721 becomes 720.
        frameWidth = MyApplication.instance.targetWidth / 2 * 2;
        // Portrait takes 16/9 of targetHeight in integer arithmetic, then rounds down to even: 720
        // gives 720 * 16 / 9 = 1280; square keeps targetHeight itself.
        frameHeight = (isPortrait() ? MyApplication.instance.targetHeight * 16 / 9 : MyApplication.instance.targetHeight) / 2 * 2;
        // Sets frameDelay and the shown total time from the photo count just read.
        activity.applySlideDuration();
    }

    /** True when the ratio dialog chose Portrait. */
    public static boolean isPortrait() {
        return MyApplication.instance.defaultOrientation.equalsIgnoreCase(MyApplication.instance.portraitLabel);
    }

    /** The themes of the chosen ratio: the portrait folder in portrait, else the square one. */
    public static String themeDir() {
        return isPortrait() ? AppPreferences.getInstance().getEffectsDir() : AdSdkFacade.getSquareEffectsDir();
    }

    /**
     * Pads the preview to the video's shape (width:height), centred in its area, so the
     * photo, frame, theme and stickers line up as in the export and scale evenly into it.
     */
    public static class PreviewShapeListener implements View.OnLayoutChangeListener {
        /**
         * The video's width and height, fixed when the listener is created.
         */
        public final int width;
        public final int height;

        public PreviewShapeListener(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Horizontal padding when the area is wider than the video's shape: its width minus
            // the width that fits its height, halved. A 1080x1200 area with a 720x1280 video gives
            // (1080 - 1200 * 720 / 1280) / 2 = (1080 - 675) / 2 = 202.
            int padX = Math.max(0, (right - left - (bottom - top) * width / height) / 2);
            // Vertical padding for the opposite case; for a given area at most one of the two is
            // above zero, and max clamps the other to 0.
            int padY = Math.max(0, (bottom - top - (right - left) * height / width) / 2);
            // Padding is set only when it changes, since setPadding requests another layout, which
            // would call this listener again.
            if (padX != view.getPaddingLeft() || padY != view.getPaddingTop()) {
                view.setPadding(padX, padY, padX, padY);
            }
        }
    }

    /** First render of the preview with the default (random) transition. */
    public void startEditing() {
        new ShowPanelRunnable(this).run();
    }

    /** Renders the frames again with the current transition; the preview restarts when done. */
    public void refreshPreview() {
        // Playback stops first so the preview does not keep reading frame files while the render
        // deletes and rewrites them.
        pausePlayback();
        // Queued on the single render thread, behind any render already running.
        renderExecutor.execute(new EffectFrameRenderer(this));
    }

    // ---- transitions

    public final void loadTransitions() {
        // Indexes 0..45: the page-flip effects 0..18, the random entry 19 and the masked effects
        // 20..45.
        int count = 46;
        int[] images = new int[count];
        String[] ids = new String[count];
        // the random entry (19) first, then the effects in number order
        ids[0] = "19";
        // row starts at 1 after the random entry; skipping 19 leaves exactly 45 more ids, so ids
        // fills all 46 slots as 19, 0..18, 20..45, while transitions holds 0..45 in plain index
        // order.
        for (int i = 0, row = 1; i < count; i++) {
            transitions.add(new ThemeSelectModel(String.valueOf(i)));
            images[i] = R.drawable.ph_icon;
            if (i != 19) {
                ids[row++] = String.valueOf(i);
            }
        }
        AppPreferences.get().themeImages = images;
        AppPreferences.get().themeIds = ids;
        transitionAdapter = new ThemeAdapter(transitions, this, new ProgressCallback(this));
        // Position 19, the random entry, is stored and selected, matching the default of
        // selectedEffect.
        transitionAdapter.prefsEditor.putInt("position", 19).commit();
        transitionAdapter.selectTheme(19);
        RecyclerView list = (RecyclerView) transitionPanel;
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(transitionAdapter);
    }

    /** The transition picked last (ProgressCallback) becomes the one rendered. */
    public void applySelection() {
        // Cleared first; togglePlayback, resetPanels and startExport test it to decide whether to
        // apply a choice.
        selectionPending = false;
        selectedEffect = selectedIndex;
        // isRandomEffect follows whether the random entry was the choice.
        isRandomEffect = isDefaultSelection;
        new ShowPanelRunnable(this).run();
    }

    // ---- frames

    public final void loadFrames() {
        ArrayList<String> names = new ArrayList<>();
        // Entry 0 is the empty path, which loadAsset turns into null: the no-frame choice.
        names.add("");
        try {
            // A missing or unreadable Border folder leaves only the no-frame entry.
            String[] borders = getAssets().list("Border");
            if (borders != null) {
                // Sorted by name, so the frame list has a fixed order.
                Arrays.sort(borders);
                for (String name : borders) {
                    names.add("Border/" + name);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        framePaths = names.toArray(new String[0]);
        ArrayList<ThemeSelectModel> models = new ArrayList<>();
        for (String name : framePaths) {
            models.add(new ThemeSelectModel(name));
        }
        frameAdapter = new FrameAdapter(framePaths, models, this, new PhotoLoadCallback(this));
        // Position 0, no frame, starts selected.
        frameAdapter.prefsEditor.putInt("position", 0).commit();
        frameAdapter.selectFrame(0);
        RecyclerView list = (RecyclerView) framePanel;
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(frameAdapter);
    }

    /** A frame from the assets, or null (position 0 is "none", or the file can't be read). */
    public static Bitmap decodeBitmap(MultiplePhotosActivity activity, String path) {
        // Full size (sample 1) for the frame laid over the preview and the video.
        return loadAsset(activity, path, 1);
    }

    public static Bitmap loadThumbnail(Context context, String path) {
        // Sample 4 decodes a quarter of each side for list thumbnails: a 1080-wide image decodes
        // about 270 wide.
        return loadAsset(context, path, 4);
    }

    public static Bitmap loadAsset(Context context, String path, int sampleSize) {
        // A null or empty path means no frame and yields null without touching the assets.
        if (path == null || path.isEmpty()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        try (InputStream is = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(is, null, options);
        } catch (IOException e) {
            // An asset that cannot be opened also yields null, so callers treat it as no frame.
            return null;
        }
    }

    /** Shows the chosen frame over the preview; null clears it. */
    public void showFrame(Bitmap bitmap) {
        // Kept for writeOverlay, which draws the same bitmap into the export.
        frameBitmap = bitmap;
        frameImageView.setImageBitmap(bitmap);
    }

    // ---- themes

    public final void loadThemes() {
        // listFiles gives null when themeDir() is missing or not a folder; an empty array then
        // keeps the adapter and the theme lookup in onActivityResult working.
        File[] files = new File(themeDir()).listFiles();
        if (files == null) {
            files = new File[0];
        }
        // Sorted by path, so the panel lists themes by folder name.
        Arrays.sort(files);
        themeFolders = files;
        MultiplePhotosAdapter adapter = new MultiplePhotosAdapter(files, this);
        // The callback gets the same sorted array, so its positions match the adapter's.
        adapter.listener = new MultiplePhotosFilesCallback(this, files);
        themeAdapter = adapter;
        RecyclerView list = (RecyclerView) themePanel;
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(themeAdapter);
    }

    /**
     * Plays the frames of the theme named by AppPreferences.selectedTheme over the preview;
     * clear (or no such theme) removes the theme.
     */
    public void applyTheme(boolean clear) {
        // The old animation stops first, whether or not a new theme follows.
        if (themeSlideshow != null) {
            themeSlideshow.stop();
            themeSlideshow = null;
        }
        // Reset to empty, which is how ExportTask reads no theme.
        themeFiles = new ArrayList<>();
        File dir = new File(themeDir(), AppPreferences.get().selectedTheme);
        // The empty-name check matters: with an empty name dir is themeDir() itself, which is a
        // directory. A cleared choice, an empty name or a vanished folder all end as no theme,
        // with selectedTheme reset.
        if (clear || AppPreferences.get().selectedTheme.isEmpty() || !dir.isDirectory()) {
            AppPreferences.get().selectedTheme = "";
            new HideViewRunnable(this).run();
            return;
        }
        // Every file of the theme folder except those whose name contains thumb is a frame.
        for (File f : dir.listFiles()) {
            if (!f.getName().contains("thumb")) {
                themeFiles.add(f.getAbsolutePath());
            }
        }
        // Sorted with PathComparator before the same list is played here and later used by
        // ExportTask.
        Collections.sort(themeFiles, PathComparator.instance);
        overlayView.setVisibility(View.VISIBLE);
        // ExportTask plays the same list with 0.05 s per frame.
        themeSlideshow = BitmapLoader.getInstance(this).new Slideshow(overlayView, themeFiles, 20);
        themeSlideshow.start();
    }

    // ---- slide duration

    public final void loadDurations() {
        RecyclerView list = (RecyclerView) durationPanel;
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(new DurationAdapter());
    }

    /** One pair of photos lasts slideDuration seconds: its 22 frames are shown that long. */
    public void applySlideDuration() {
        // Milliseconds per preview frame so that 22 frames fill slideDuration: for 2.5 s, 2500 /
        // 22 = 113.6, rounded to 114.
        frameDelay = Math.round(slideDuration * 1000 / FRAMES_PER_PAIR);
        // n photos make n-1 pairs; zero or one photo gives 0 rather than a negative count.
        int pairs = Math.max(selectedImages.size() - 1, 0);
        // The rounded total length in seconds goes to MultiplePhotosCounterTask: 5 photos at 2.5 s
        // give round(4 * 2.5) = 10.
        new MultiplePhotosCounterTask(this, Math.round(pairs * slideDuration)).run();
    }

    public void restartPreview() {
        new PausePlaybackRunnable(this).run();
    }

    /** The slide durations to pick from; FontSizeClickListener applies one. */
    public class DurationAdapter extends RecyclerView.Adapter<DurationAdapter.DurationViewHolder> {
        /**
         * The adapter itself is passed to the click listener, which reaches the activity through
         * outer.
         */
        public final MultiplePhotosActivity outer = MultiplePhotosActivity.this;

        public class DurationViewHolder extends RecyclerView.ViewHolder {
            public TextView label;

            public DurationViewHolder(View itemView) {
                super(itemView);
                label = itemView.findViewById(R.id.txtDuration);
            }
        }

        @Override
        public DurationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses the activity's layoutInflater, set in onCreate.
            return new DurationViewHolder(layoutInflater.inflate(R.layout.duration_item, parent, false));
        }

        @Override
        public void onBindViewHolder(DurationViewHolder holder, int position) {
            float duration = SLIDE_DURATIONS[position];
            // Locale.US keeps a dot as the decimal mark whatever the device language: 2.5 shows as
            // "2.5 s".
            holder.label.setText(String.format(Locale.US, "%.1f s", duration));
            // Exact float comparison; it matches when slideDuration holds one of these array
            // values, as the 2.5f default does.
            holder.label.setTextColor(getResources().getColor(duration == slideDuration
                    ? R.color.menuOptionSelected : R.color.menuOptionUnSelected));
            // The listener gets this adapter, the row and the tapped duration.
            holder.itemView.setOnClickListener(new FontSizeClickListener(this, holder, duration));
        }

        @Override
        public int getItemCount() {
            return SLIDE_DURATIONS.length;
        }
    }

    // ---- stickers and text

    /**
     * Every folder in the stickers directory is a category, listed by its thumb path (the thumb's
     * folder is the category, see SelectPhotoClickListener).
     */
    public final void loadStickerCategories() {
        // Cleared so a reload after the sticker screen returns does not list categories twice.
        folders.clear();
        // openFolder appends a category name directly to this same directory string, with no
        // separator added.
        File[] dirs = new File(AdSdkFacade.getStickerDir(this)).listFiles();
        if (dirs != null) {
            Arrays.sort(dirs);
            for (File f : dirs) {
                if (f.isDirectory()) {
                    // Added for every subfolder, whether or not thumb.png exists; openFolder gets
                    // the category back as the thumb's parent folder name.
                    folders.add(new StickerCategoryModel(f.getAbsolutePath() + "/thumb.png", false));
                }
            }
        }
        // Adapters and lists are made on the first call only; later calls just refill folders and
        // stickerFiles and notify.
        if (folderAdapter == null) {
            folderAdapter = new StickerCategoryListAdapter();
            RecyclerView categoryList = findViewById(R.id.rvcat_strickers);
            categoryList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            categoryList.setAdapter(folderAdapter);
            StickerCategoryAdapter stickerAdapter = new StickerCategoryAdapter(stickerFiles);
            stickerAdapter.listener = new MultiplePhotosCallback(this);
            contentAdapter = stickerAdapter;
            RecyclerView stickerList = findViewById(R.id.rvselect_strickers);
            // Five stickers per row.
            stickerList.setLayoutManager(new GridLayoutManager(this, 5));
            stickerList.setAdapter(contentAdapter);
        }
        // The first category starts selected and open; with no categories the sticker grid keeps
        // whatever it held.
        if (!folders.isEmpty()) {
            folders.get(0).selected = true;
            openFolder(new File(folders.get(0).categoryName).getParentFile().getName());
        }
        folderAdapter.notifyDataSetChanged();
    }

    /** Lists the stickers of one category (files without "thumb" in the name). */
    public void openFolder(String name) {
        // Cleared in place because the grid's adapter holds this very list.
        stickerFiles.clear();
        // The sticker directory string plus the folder name, joined as they are.
        File[] files = new File(AdSdkFacade.getStickerDir(this) + name).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                // Thumbnails are left out, as for themes.
                if (!f.getName().contains("thumb")) {
                    stickerFiles.add(f.getAbsolutePath());
                }
            }
        }
        // Null until loadStickerCategories has built the grid.
        if (contentAdapter != null) {
            contentAdapter.notifyDataSetChanged();
        }
    }

    /** Before a sticker is added: the preview stops and the panels close to free the view. */
    public void prepareForSticker() {
        pausePlayback();
        resetPanels();
    }

    /** The sticker categories; a tap opens one (SelectPhotoClickListener). */
    public class StickerCategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final MultiplePhotosActivity outer = MultiplePhotosActivity.this;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An anonymous subclass, since RecyclerView.ViewHolder is abstract and nothing extra
            // needs storing.
            return new RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.sticker_thumb_list_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageView thumbView = holder.itemView.findViewById(R.id.item_sticker_category);
            // Decoded from the thumb file at full size on every bind; a missing thumb decodes to
            // null and leaves the image empty.
            thumbView.setImageBitmap(BitmapFactory.decodeFile(folders.get(position).categoryName));
            // The pink border marks the selected category.
            thumbView.setBackgroundResource(folders.get(position).selected ? R.drawable.bg_pink_border : R.drawable.bg_black_rounded);
            // The listener gets this adapter and the bound position.
            holder.itemView.setOnClickListener(new SelectPhotoClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return folders.size();
        }
    }

    /** Adds a bitmap (the text from TextAddingActivity) as a sticker over the preview. */
    public void addStickerBitmap(Bitmap bitmap) {
        // inflate with a root attaches the item to stickerContainer and returns that container, so
        // the new sticker is its last child.
        FrameLayout layout = (FrameLayout) layoutInflater.inflate(R.layout.stickerimage_item, stickerContainer);
        currentStickerView = (ClgSingleFingerView) layout.getChildAt(layout.getChildCount() - 1);
        // The index is the list size before the add, so the first sticker gets 0 in both the tag
        // and its StickerItem.
        currentStickerView.setTag(new StickerTag(AppPreferences.stickerItems.size(), ""));
        AppPreferences.stickerItems.add(new StickerItem(currentStickerView, AppPreferences.stickerItems.size()));
        currentStickerView.setDrawable(new BitmapDrawable(getResources(), bitmap));
        currentStickerView.updateView();
        // resetView runs on every sticker, the new one included.
        for (int i = 0; i < AppPreferences.stickerItems.size(); i++) {
            AppPreferences.stickerItems.get(i).view.resetView();
        }
    }

    // ---- music

    /** The chosen song, or the bundled track copied to tempAudioDir/temp.mp3. */
    public final void prepareMusic() {
        // Falls back to the bundled track when no song was chosen or none is set.
        if (!MyApplication.instance.musicSelected || MyApplication.instance.selectedMusic == null) {
            File tempFile = new File(MyApplication.instance.tempAudioDir, "temp.mp3");
            // The folder is made first so the copy below has somewhere to write.
            MyApplication.instance.tempAudioDir.mkdirs();
            try (InputStream is = getResources().openRawResource(R.raw._2);
                 OutputStream os = new FileOutputStream(tempFile)) {
                // Copied 1 KB at a time; read returns -1 at the end, which ends the loop.
                byte[] data = new byte[1024];
                int count;
                while ((count = is.read(data)) > 0) {
                    os.write(data, 0, count);
                }
            } catch (IOException e) {
                // A failed copy is only logged; the path is still used, and a file that cannot be
                // played leaves mediaPlayer null below.
                e.printStackTrace();
            }
            MusicData music = new MusicData();
            music.path = tempFile.getAbsolutePath();
            MyApplication.instance.resetMusicSelection(music);
        }
        // The previous player is released before a new one replaces it, as after a new song is
        // picked.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        try {
            // MediaPlayer.create returns null when the file cannot be played; the catch also
            // covers a missing selectedMusic.
            mediaPlayer = MediaPlayer.create(this, Uri.fromFile(new File(MyApplication.instance.selectedMusic.path)));
            if (mediaPlayer != null) {
                // Looping, so the music keeps going however long the preview plays.
                mediaPlayer.setLooping(true);
            }
        } catch (Exception e) {
            mediaPlayer = null;
        }
    }

    // ---- playback of the rendered frames

    public void pausePlayback() {
        // With isStopped set, any tick still posted returns without showing a frame or posting
        // another.
        isStopped = true;
        handler.removeCallbacks(playbackRunnable);
        // Paused only while playing; the position is kept, so togglePlayback resumes from it.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        playPauseButton.setVisibility(View.VISIBLE);
    }

    /** Plays the preview from its start. */
    public static void restartPlayback(MultiplePhotosActivity activity) {
        // Frames and music both start from 0, so they begin together.
        activity.playbackPosition = 0;
        activity.isStopped = false;
        activity.playPauseButton.setVisibility(View.INVISIBLE);
        if (activity.mediaPlayer != null) {
            activity.mediaPlayer.seekTo(0);
            activity.mediaPlayer.start();
        }
        // Removed before posting so only one chain of ticks runs.
        activity.handler.removeCallbacks(activity.playbackRunnable);
        activity.handler.post(activity.playbackRunnable);
    }

    /** One tick: shows the frame at playbackPosition and posts the next tick. */
    public void continuePlayback() {
        // Nothing to show while paused or before any frame is rendered.
        if (isStopped || frameItems.isEmpty()) {
            return;
        }
        // playbackPosition keeps growing past the end, so the last frame stays up: with 44 frames,
        // position 50 shows index 43.
        int index = Math.min(playbackPosition, frameItems.size() - 1);
        // Each tick decodes its frame file from disk; frames are not kept in memory.
        previewImage.setImageBitmap(BitmapFactory.decodeFile(frameItems.get(index).path));
        playbackSeekBar.setProgress(playbackPosition);
        // Elapsed whole seconds: position 44 at 114 ms gives 5016 / 1000 = 5.
        timeText.setText(AppPreferences.getInstance().formatTime(playbackPosition * frameDelay / 1000));
        playbackPosition++;
        handler.postDelayed(playbackRunnable, frameDelay);
    }

    /** After a render: the preview shows again and plays from the start. */
    public void showResult() {
        // Two pairs give 44 frames, so the last index is 43.
        playbackDuration = frameItems.size() - 1;
        // Kept at 0 or more, for when no frame was rendered.
        playbackSeekBar.setMax(Math.max(playbackDuration, 0));
        restartPlayback(this);
    }

    public void togglePlayback() {
        // A pending transition is applied instead of toggling.
        if (selectionPending) {
            applySelection();
        } else if (isStopped) {
            // Resumes from playbackPosition; unlike restartPlayback, the music is not rewound.
            isStopped = false;
            playPauseButton.setVisibility(View.INVISIBLE);
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
            handler.post(playbackRunnable);
        } else {
            pausePlayback();
        }
    }

    // ---- frame rendering (EffectFrameRenderer)

    public static void deleteFolder(File folder) {
        // Depth first: a folder's files and subfolders go before the folder, since File.delete
        // removes only empty folders.
        File[] files = folder.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteFolder(f);
                } else {
                    f.delete();
                }
            }
        }
        folder.delete();
    }

    /** A photo decoded at no more than twice the frame size. */
    public Bitmap loadBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds only: reads the photo's size without decoding pixels; an unreadable file leaves
        // outWidth at -1, so sample stays 1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while the halved image would still be at least twice the frame on
        // both sides. A 4000x3000 photo with a 720x720 frame: 2000x1500 passes, so sample 2;
        // 1000x750 fails, so it decodes at 2000x1500.
        while (options.outWidth / (sample * 2) >= frameWidth * 2 && options.outHeight / (sample * 2) >= frameHeight * 2) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // An unreadable photo becomes a transparent frame-sized bitmap, so rendering carries on
        // and shows the black background.
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
        }
        return bitmap;
    }

    /** The frame-sized background a photo is placed on: black. */
    public Bitmap createClassicMask(Bitmap bitmap, int width, int height) {
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(mask).drawColor(Color.BLACK);
        return mask;
    }

    /**
     * The photo fitted into the frame (scale 1 = fits), centred on the background and moved
     * right by offset times the width.
     */
    public Bitmap applyClassicMask(Bitmap bitmap, Bitmap mask, int width, int height, float scale, float offset) {
        // A mutable copy, so the mask stays untouched and the caller can recycle it.
        Bitmap result = mask.copy(Bitmap.Config.ARGB_8888, true);
        // The smaller ratio keeps the whole photo inside, then scale is applied. 2000x1500 into
        // 720x720: min(0.36, 0.48) = 0.36, drawn 720x540 with 90 px above and below.
        float fit = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight()) * scale;
        float w = bitmap.getWidth() * fit;
        float h = bitmap.getHeight() * fit;
        // An offset of 0.5 moves the photo half a frame to the right.
        float left = (width - w) / 2 + offset * width;
        float top = (height - h) / 2;
        // Filtering smooths the scaled photo.
        new Canvas(result).drawBitmap(bitmap, null, new RectF(left, top, left + w, top + h), new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    /** Blocks of the 22x22 grid fill diagonally from the top-left corner. */
    public Bitmap createFillBlackBitmap(int width, int height, int frame) {
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        // The grid size is the row count of FlipPaintDefaults.gridSteps.
        int cells = FlipPaintDefaults.gridSteps.length;
        float cw = (float) width / cells;
        float ch = (float) height / cells;
        // Diagonal indexes run 0..2*cells-2, so limit = 2 * cells * frame / defaultStrokeWidth
        // fills every block once frame reaches defaultStrokeWidth; integer division rounds it
        // down.
        int limit = frame * 2 * cells / FlipPaintDefaults.defaultStrokeWidth;
        for (int row = 0; row < cells; row++) {
            for (int col = 0; col < cells; col++) {
                if (row + col < limit) {
                    canvas.drawRect(col * cw, row * ch, (col + 1) * cw, (row + 1) * ch, FlipPaintDefaults.paint);
                }
            }
        }
        return mask;
    }

    /**
     * Random blocks: each call marks more cells of FlipPaintDefaults.gridSteps (cleared for every
     * pair), so the mask does not need the frame number; all cells are set by the last frame.
     */
    public Bitmap createStaticFillBlackBitmap(int width, int height) {
        int[][] grid = FlipPaintDefaults.gridSteps;
        int cells = grid.length;
        // Counts the cells already set; the grid keeps its state from call to call.
        int filled = 0;
        for (int[] row : grid) {
            for (int cell : row) {
                filled += cell;
            }
        }
        // Each call adds cells squared over defaultStrokeWidth, rounded up, capped at all cells:
        // 484 cells with 20 give (484 + 19) / 20 = 25 per call.
        int target = Math.min(cells * cells, filled + (cells * cells + FlipPaintDefaults.defaultStrokeWidth - 1) / FlipPaintDefaults.defaultStrokeWidth);
        // Random cells are tried until the target is met; cells already set are skipped, and since
        // target never exceeds the cell count the loop always ends.
        while (filled < target) {
            int row = FlipPaintDefaults.random.nextInt(cells);
            int col = FlipPaintDefaults.random.nextInt(cells);
            if (grid[row][col] == 0) {
                grid[row][col] = 1;
                filled++;
            }
        }
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        float cw = (float) width / cells;
        float ch = (float) height / cells;
        for (int row = 0; row < cells; row++) {
            for (int col = 0; col < cells; col++) {
                if (grid[row][col] != 0) {
                    canvas.drawRect(col * cw, row * ch, (col + 1) * cw, (row + 1) * ch, FlipPaintDefaults.paint);
                }
            }
        }
        return mask;
    }

    /** Horizontal blinds: eight bands that widen downwards. */
    public Bitmap createEffect42Mask(int width, int height, int frame) {
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        // Band i fills from its top by band * frame / defaultStrokeWidth, the whole band once
        // frame reaches defaultStrokeWidth.
        float band = height / 8.0f;
        for (int i = 0; i < 8; i++) {
            canvas.drawRect(0, i * band, width, i * band + band * frame / FlipPaintDefaults.defaultStrokeWidth, FlipPaintDefaults.paint);
        }
        return mask;
    }

    /** Vertical blinds: eight bands that widen to the right. */
    public Bitmap createEffect43Mask(int width, int height, int frame) {
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        // Band i fills from its left edge at the same rate as the horizontal blinds.
        float band = width / 8.0f;
        for (int i = 0; i < 8; i++) {
            canvas.drawRect(i * band, 0, i * band + band * frame / FlipPaintDefaults.defaultStrokeWidth, height, FlipPaintDefaults.paint);
        }
        return mask;
    }

    /** A rectangle that grows from the centre. */
    public Bitmap createEffect44Mask(int width, int height, int frame) {
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Half-sizes grow linearly with frame, covering the whole frame when frame equals
        // defaultStrokeWidth.
        float dx = width / 2.0f * frame / FlipPaintDefaults.defaultStrokeWidth;
        float dy = height / 2.0f * frame / FlipPaintDefaults.defaultStrokeWidth;
        new Canvas(mask).drawRect(width / 2.0f - dx, height / 2.0f - dy, width / 2.0f + dx, height / 2.0f + dy, FlipPaintDefaults.paint);
        return mask;
    }

    /** A diamond that grows from the centre. */
    public Bitmap createEffect45Mask(int width, int height, int frame) {
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Half-diagonals grow at twice the rectangle's rate: the tips reach the edges at frame =
        // defaultStrokeWidth / 2, and at defaultStrokeWidth the sides pass exactly through the
        // corners.
        float dx = (float) width * frame / FlipPaintDefaults.defaultStrokeWidth;
        float dy = (float) height * frame / FlipPaintDefaults.defaultStrokeWidth;
        Path path = new Path();
        path.moveTo(width / 2.0f, height / 2.0f - dy);
        path.lineTo(width / 2.0f + dx, height / 2.0f);
        path.lineTo(width / 2.0f, height / 2.0f + dy);
        path.lineTo(width / 2.0f - dx, height / 2.0f);
        path.close();
        new Canvas(mask).drawPath(path, FlipPaintDefaults.paint);
        return mask;
    }

    /** Called after each hand-drawn mask; the frames need nothing more. */
    public void onMaskDrawn() {
    }

    /**
     * Effects 0..18: the page-flip transitions of PageFlipRenderer (even numbers turn about the
     * y axis, odd about the x axis; the kind is (effect / 2) % 5: flip, slide, opening strips,
     * turning strips, alternating strips), written like EffectFrameRenderer's frames.
     */
    public void renderSimpleEffect(int effect) {
        // Reset at the start; onDestroy sets it again to stop the loops below.
        isCancelled = false;
        int size = selectedImages.size();
        // Old frames go first, so the folder holds only this render's pairs, which
        // writeFrameListFile lists.
        File folder = new File(MyApplication.instance.tempImageDir, getString(R.string.effect_folder));
        if (folder.exists()) {
            deleteFolder(folder);
        }
        // Emptied before rendering; continuePlayback shows nothing while it is empty.
        frameItems.clear();
        framesReady = false;
        // PageFlipRenderer keeps its settings in static fields, which only one render at a time
        // may use. Even effects give orientation 0, odd ones 1.
        PageFlipRenderer.orientation = effect % 2;
        // Effect 13: orientation 1, kind (13 / 2) % 5 = 6 % 5 = 1, the slide.
        int kind = (effect / 2) % 5;
        Bitmap bitmap = null;
        // One pass per pair, n photos giving n-1 folders; stops early when cancelled or exiting.
        for (int index = 0; index < size - 1 && !isCancelled && !isExiting; index++) {
            // Zero-padded names such as IMG_007, so a name sort keeps the pair order that
            // writeFrameListFile relies on.
            File subFolder = new File(folder, String.format(Locale.US, "IMG_%03d", index));
            subFolder.mkdirs();
            // Each photo is fitted once: the second photo of a pair becomes the first of the next
            // pair.
            if (bitmap == null) {
                bitmap = fittedPhoto(index);
            }
            Bitmap nextBitmap = fittedPhoto(index + 1);
            // Strip kinds cut both photos into strips once per pair, before its frames are drawn.
            if (kind == 2 || kind == 3) {
                PageFlipRenderer.splitBitmaps(bitmap, nextBitmap);
            } else if (kind == 4) {
                PageFlipRenderer.splitBitmapsAlt(bitmap, nextBitmap);
            }
            // 22 frames per pair, numbered 0..21.
            for (int frame = 0; frame < FRAMES_PER_PAIR && !isCancelled && !isExiting; frame++) {
                Bitmap result = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                // Black behind whatever the transition leaves uncovered.
                canvas.drawColor(Color.BLACK);
                if (kind == 0 || kind == 1) {
                    PageFlipRenderer.setFlipAngle(frame);
                    PageFlipRenderer.drawFlipFrame(bitmap, nextBitmap, canvas, kind == 1);
                } else if (kind == 2) {
                    PageFlipRenderer.setProgress(frame);
                    PageFlipRenderer.drawOpenStrips(canvas);
                } else if (kind == 3) {
                    PageFlipRenderer.setFlipAngle(frame);
                    PageFlipRenderer.drawLastStrips(canvas);
                } else {
                    PageFlipRenderer.setScaledFlipAngle(frame);
                    PageFlipRenderer.drawAltStrips(canvas);
                }
                // img00.jpg to img21.jpg, matching the img%02d.jpg pattern written to cn1.txt.
                File file = new File(subFolder, String.format(Locale.US, "img%02d.jpg", frame));
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // JPEG at quality 100.
                    result.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } catch (IOException e) {
                    // A failed write is only logged; its path is still added to frameItems.
                    e.printStackTrace();
                }
                // The frame lives only on disk after this; the bitmap's memory is freed at once.
                result.recycle();
                ImageItem item = new ImageItem();
                item.path = file.getAbsolutePath();
                frameItems.add(item);
            }
            // Reports pairs done, index + 1, against the photo count, on the UI thread.
            runOnUiThread(new ProgressUpdateRunnable(this, index + 1, size));
            bitmap = nextBitmap;
        }
        // onDestroy sets isCancelled together with isExiting, so leaving the screen also ends
        // here.
        if (isCancelled) {
            renderSucceeded = false;
            runOnUiThread(new RenderCancelledRunnable(this));
            return;
        }
        renderSucceeded = true;
        framesReady = true;
        // Only a Save render writes cn1.txt and hands its path to the UI thread.
        if (writeFrameList) {
            File listFile = writeFrameListFile(folder);
            if (listFile != null) {
                runOnUiThread(new PhotoPathRunnable(this, listFile));
            }
        }
        // Posted after the list path, and runOnUiThread from this thread runs posts in order.
        runOnUiThread(new RenderFinishedRunnable(this));
    }

    /**
     * Fits one photo on black at frame size; the decoded photo and the mask are recycled, and the
     * caller owns the returned frame.
     */
    public final Bitmap fittedPhoto(int index) {
        Bitmap photo = loadBitmap(selectedImages.get(index).path);
        Bitmap mask = createClassicMask(photo, frameWidth, frameHeight);
        Bitmap fitted = applyClassicMask(photo, mask, frameWidth, frameHeight, 1.0f, 0.0f);
        mask.recycle();
        photo.recycle();
        return fitted;
    }

    /** tempImageDir/cn1.txt: one line file '<IMG_nnn>/img%02d.jpg' per pair, in order. */
    public final File writeFrameListFile(File folder) {
        // The effect folder holds one IMG_nnn folder per pair.
        File[] pairFolders = folder.listFiles();
        if (pairFolders == null) {
            return null;
        }
        // Name order is pair order, thanks to the zero-padded names.
        Arrays.sort(pairFolders);
        File listFile = new File(MyApplication.instance.tempImageDir, "cn1.txt");
        try (FileWriter writer = new FileWriter(listFile)) {
            for (File pairFolder : pairFolders) {
                // One entry per pair folder; img%02d.jpg stands for that pair's frames img00.jpg
                // to img21.jpg.
                writer.append("file '" + pairFolder.getAbsolutePath() + "/img%02d.jpg" + "'\n");
            }
        } catch (IOException e) {
            // Any write error gives null, and the render then hands on no list path.
            e.printStackTrace();
            return null;
        }
        return listFile;
    }

    // ---- export

    /** Save: the frames are rendered once more with the frame list, which onFileReady exports. */
    public void startExport() {
        // A pending transition is taken over without rendering it separately, since the Save
        // render below uses it.
        if (selectionPending) {
            selectionPending = false;
            selectedEffect = selectedIndex;
            isRandomEffect = isDefaultSelection;
        }
        // selectionPending was cleared above, so resetPanels does not start another render here.
        pausePlayback();
        resetPanels();
        // The overlay is drawn on the UI thread from the views, before the render starts.
        writeOverlay();
        progressPercentText.setText("0% ");
        progressDialog.show();
        // Makes the render below write cn1.txt.
        writeFrameList = true;
        renderExecutor.execute(new EffectFrameRenderer(this));
    }

    /**
     * tempDir/overlay.png: the chosen frame and the stickers and texts, at the frame size, laid
     * over the whole video.
     */
    public final void writeOverlay() {
        // At frame size, so it covers the video at 0:0 without scaling.
        Bitmap overlay = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        if (frameBitmap != null) {
            canvas.drawBitmap(frameBitmap, null, new RectF(0, 0, frameWidth, frameHeight), new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        // Sticker controls are hidden so only their content is drawn.
        for (int i = 0; i < AppPreferences.stickerItems.size(); i++) {
            AppPreferences.stickerItems.get(i).view.hideControls();
        }
        // Drawn only with stickers present and a laid-out container; a zero size would divide by
        // zero in the scale.
        if (stickerContainer.getChildCount() > 0 && stickerContainer.getWidth() > 0 && stickerContainer.getHeight() > 0) {
            canvas.save();
            // View pixels to video pixels: a 540-wide container in a 720-wide video scales by
            // 1.333.
            canvas.scale((float) frameWidth / stickerContainer.getWidth(), (float) frameHeight / stickerContainer.getHeight());
            // draw paints the container and its children onto the overlay canvas.
            stickerContainer.draw(canvas);
            canvas.restore();
        }
        // A fixed name; ExportTask reads it as its third input, index 2.
        try (FileOutputStream out = new FileOutputStream(new File(MyApplication.instance.tempDir, "overlay.png"))) {
            overlay.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The frame list is written: FFmpeg makes the video from it. */
    public void onFileReady(String path) {
        // FFmpeg runs on its own thread, so neither the UI thread nor the render executor waits
        // for it.
        new Thread(new ExportTask(this, path)).start();
    }

    /**
     * Runs FFmpeg: the frame list at 22 frames per slideDuration, the music looped, the overlay
     * and the theme frames (20 a second, looped) on top, cut to the slideshow's length.
     */
    public static class ExportTask implements Runnable {
        public final MultiplePhotosActivity activity;
        public final String listPath;
        public final String outputPath;
        public final long durationMs;

        public ExportTask(MultiplePhotosActivity activity, String listPath) {
            this.activity = activity;
            this.listPath = listPath;
            // The output path is fixed when the task is built.
            this.outputPath = AdSdkFacade.createVideoOutputPath(activity);
            // All pairs together: 5 photos at 2.5 s give 4 * 2.5 * 1000 = 10000 ms; one photo
            // still counts as one pair.
            this.durationMs = (long) (Math.max(activity.selectedImages.size() - 1, 1) * activity.slideDuration * 1000);
        }

        public String[] buildCommand() {
            // Frames per second so that 22 frames last slideDuration: 22 / 2.5 gives "8.8000".
            String fps = String.format(Locale.US, "%.4f", FRAMES_PER_PAIR / activity.slideDuration);
            // 10000 ms gives "10.000".
            String seconds = String.format(Locale.US, "%.3f", durationMs / 1000.0);
            String size = frameWidth + ":" + frameHeight;
            // Inputs in order: 0 the frame list, 1 the music looped forever, 2 the overlay image
            // held with -loop 1; -safe 0 lets the concat list use absolute paths.
            List<String> command = new ArrayList<>(Arrays.asList(
                    "-y", "-f", "concat", "-safe", "0", "-i", listPath,
                    "-stream_loop", "-1", "-i", MyApplication.instance.selectedMusic.path,
                    "-loop", "1", "-i", new File(MyApplication.instance.tempDir, "overlay.png").getAbsolutePath()));
            // Restamps input 0 so frame N shows at N / fps seconds, scales it to the frame size
            // with square pixels, then lays the overlay on; shortest=1 ends the overlay when the
            // frames end.
            String filter = "[0:v]setpts=N/(" + fps + "*TB),scale=" + size + ",setsar=1[base];[base][2:v]overlay=0:0:shortest=1";
            // An empty list means no theme and no fourth input.
            if (!activity.themeFiles.isEmpty()) {
                File themeList = new File(MyApplication.instance.tempDir, "theme.txt");
                try (FileWriter writer = new FileWriter(themeList)) {
                    for (String path : activity.themeFiles) {
                        // Each theme frame lasts 0.05 s, 20 a second.
                        writer.append("file '" + path + "'\nduration 0.05\n");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The theme becomes input 3, looped forever so it lasts the whole slideshow.
                command.addAll(Arrays.asList("-stream_loop", "-1", "-f", "concat", "-safe", "0", "-i", themeList.getAbsolutePath()));
                // The theme is scaled to the frame size and laid over the framed video.
                filter += "[framed];[3:v]scale=" + size + "[theme];[framed][theme]overlay=0:0:shortest=1";
            }
            // The chain ends in yuv420p as [v]; video is taken from [v] and audio from the music,
            // and -t with -shortest cut the looping inputs to the slideshow's length.
            command.addAll(Arrays.asList("-filter_complex", filter + ",format=yuv420p[v]",
                    "-map", "[v]", "-map", "1:a", "-r", fps, "-t", seconds,
                    "-c:v", "libx264", "-preset", "ultrafast", "-c:a", "aac", "-shortest", outputPath));
            return command.toArray(new String[0]);
        }

        @Override
        public void run() {
            // The statistics callback is global to the FFmpeg library, so it is set for this run
            // only and cleared afterwards.
            Config.enableStatisticsCallback(new ProgressCallback(this));
            // Blocks this thread until FFmpeg ends; 0 means success.
            int result = FFmpeg.execute(buildCommand());
            Config.enableStatisticsCallback(null);
            // Success needs both result 0 and an output file on disk.
            if (result == 0 && new File(outputPath).exists()) {
                activity.runOnUiThread(new ExportFinishedRunnable(activity, outputPath));
            } else {
                activity.runOnUiThread(new ExportFinishedRunnable(activity, null));
            }
        }

        /** FFmpeg's progress as a percentage of the slideshow's length. */
        public static class ProgressCallback implements StatisticsCallback {
            public final ExportTask task;

            public ProgressCallback(ExportTask task) {
                this.task = task;
            }

            @Override
            public void apply(Statistics statistics) {
                // Output time so far over durationMs: 5000 of 10000 gives 50; capped at 100, and
                // max keeps a zero duration from dividing by zero.
                int progress = (int) Math.min(100, statistics.getTime() * 100L / Math.max(task.durationMs, 1));
                task.activity.runOnUiThread(new ProcessingProgressRunnable(this, progress));
            }
        }
    }

    /** The end of an export on the UI thread: the dialog closes and the preview opens after the ad. */
    public static class ExportFinishedRunnable implements Runnable {
        public final MultiplePhotosActivity outer;
        public final String path;

        public ExportFinishedRunnable(MultiplePhotosActivity outer, String path) {
            this.outer = outer;
            this.path = path;
        }

        @Override
        public void run() {
            // Cleared so later preview renders no longer write cn1.txt or lead to an export.
            outer.writeFrameList = false;
            new DismissRunnable(this).run();
            // A failed export only shows a toast; the editor stays open.
            if (path == null) {
                Toast.makeText(outer, "Video could not be created.", Toast.LENGTH_SHORT).show();
                return;
            }
            AppPreferences.getInstance().registerExport(outer, path);
            // The next step runs through the ad callback, which gets the saved path.
            AdManager.getInstance(outer).showInterstitialAd(new PhotoDeleteCallback(this, path), AdManager.secondaryInterval);
        }
    }

    // The slideshow goes on to the effects screen, which exports over it and opens the preview.
    // That screen is square only (square effects over a square output), so a portrait slideshow,
    // 9:16 with its portrait theme already, opens the preview itself.
    public static void openPreview(MultiplePhotosActivity activity, String path) {
        Intent intent = new Intent(activity, AddEffectInVideoActivity.class);
        intent.putExtra("videoPath", path);
        // Portrait swaps to the preview screen, which takes its own extras, filepath and
        // activitytitle, instead of videoPath.
        if (isPortrait()) {
            intent = new Intent(activity, VideoPreviewPlayActivity.class);
            intent.putExtra("filepath", path);
            intent.putExtra("activitytitle", "Save & Share");
        }
        activity.startActivity(intent);
        // Finished, so back from the next screen does not return to this editor.
        activity.finish();
    }

    // ---- panels, results, exit

    /** Closes every panel; a transition picked while its panel was open is rendered now. */
    public void resetPanels() {
        // A pending transition is rendered before the panels close.
        if (selectionPending) {
            applySelection();
        }
        // panels and menuItems are walked together by index.
        for (int i = 0; i < panels.length; i++) {
            panels[i].setVisibility(View.GONE);
            menuItems[i].setSelected(false);
        }
    }

    public class MenuClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            for (int i = 0; i < menuItems.length; i++) {
                if (menuItems[i] == view) {
                    // Decided before resetPanels hides everything: tapping the open panel's item
                    // closes it, any other item opens its own panel.
                    boolean open = panels[i].getVisibility() != View.VISIBLE;
                    resetPanels();
                    if (open) {
                        panels[i].setVisibility(View.VISIBLE);
                        view.setSelected(true);
                        // True only while the transition panel is the open one.
                        applyOnSelect = panels[i] == transitionPanel;
                    }
                    return;
                }
            }
            if (id == R.id.llAddText) {
                pausePlayback();
                // Request 5555 brings the text back through TextAddingActivity.screenshotBitmap.
                startActivityForResult(new Intent(MultiplePhotosActivity.this, TextAddingActivity.class), 5555);
            } else if (id == R.id.ll_ibAddMusic_click) {
                pausePlayback();
                AdManager.getInstance(MultiplePhotosActivity.this).showInterstitialAd(
                        new EvneViaCallback(MultiplePhotosActivity.this), AdManager.secondaryInterval);
            } else if (id == R.id.ll_next_done) {
                startExport();
            } else if (id == R.id.ivBack) {
                onBackPressed();
            } else if (id == R.id.previewLayout) {
                togglePlayback();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The store flags are cleared on every return, a cancelled one included.
        if (requestCode == 100) {
            effectStoreOpened = false;
        } else if (requestCode == 444) {
            isStickerRequested = false;
        }
        // Everything below needs RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Themes are listed again, as the store may have added one, and the returned name, matched
        // ignoring case, is applied.
        if (requestCode == 100 && data != null && data.getStringExtra("result") != null) {
            loadThemes();
            for (File folder : themeFolders) {
                if (folder.getName().equalsIgnoreCase(data.getStringExtra("result"))) {
                    AppPreferences.get().selectedTheme = folder.getName();
                    applyTheme(false);
                }
            }
            themeAdapter.notifyDataSetChanged();
        } else if (requestCode == 101) {
            // The music screen's boolean result says whether a song was chosen; false makes
            // prepareMusic fall back to the bundled track.
            MyApplication.instance.musicSelected = data != null && data.getBooleanExtra("result", false);
            prepareMusic();
            // Playback restarts from the start with the new music.
            restartPlayback(this);
        } else if (requestCode == 444 && data != null && data.getStringExtra("result") != null) {
            loadStickerCategories();
            String categoryName = data.getStringExtra("result");
            for (int i = 0; i < folders.size(); i++) {
                // Selected where the thumb path contains the returned name; each match opens its
                // folder, so the grid ends with the last one.
                folders.get(i).selected = folders.get(i).categoryName.contains(categoryName);
                if (folders.get(i).selected) {
                    openFolder(new File(folders.get(i).categoryName).getParentFile().getName());
                }
            }
            folderAdapter.notifyDataSetChanged();
        } else if (requestCode == 5555 && TextAddingActivity.screenshotBitmap != null) {
            // Panels close, and any pending transition is applied, before the text is added as a
            // sticker.
            resetPanels();
            addStickerBitmap(TextAddingActivity.screenshotBitmap);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open panel and goes no further.
        for (View panel : panels) {
            if (panel.getVisibility() == View.VISIBLE) {
                resetPanels();
                return;
            }
        }
        pausePlayback();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("If you leave this page your changes will be lost.\n\nAre you sure want to Exit ?");
        builder.setTitle("Confirmation");
        builder.setCancelable(false);
        // Yes goes to ConfirmExitListener; Cancel only closes the dialog.
        builder.setPositiveButton("Yes", new ConfirmExitListener(this));
        builder.setNegativeButton("Cancel", null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // getButton returns the buttons only after show, so their colours are set here.
        Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setTextColor(Color.RED);
        Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setTextColor(Color.DKGRAY);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Frames and music stop whenever the screen leaves the foreground.
        pausePlayback();
    }

    @Override
    public void onDestroy() {
        // Flags first, so the render loops stop at their next check, then the executor is shut
        // down.
        isExiting = true;
        isCancelled = true;
        renderExecutor.shutdownNow();
        // A null token removes every pending tick and message.
        handler.removeCallbacksAndMessages(null);
        if (themeSlideshow != null) {
            themeSlideshow.stop();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Dismissed so the dialog does not outlive the activity's window.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
