/*
 * Lays an animated effect, stickers and text over a video picked earlier, then exports the result.
 * onCreate wires the views and listeners, reads the video's length and the chosen music, and posts
 * SetupDoneTask, so setup runs behind a loading dialog and playback then starts. PlaybackState
 * keeps the video, the effect frames and the music playing or paused together, and its ended flag
 * decides whether a newly selected effect starts at once. The sticker panels list folders of
 * images on disk. Saving is a chain of FFmpeg runs, the first ones on new threads: an optional
 * music pass, the fixing pass that writes fixedVideoPath, then ExportTask. ExportTask reads
 * fixedVideoPath and stickerImagePath from those earlier steps and ends in the preview screen.
 */
package com.alsadex.with.music.activitiess;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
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
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsadex.with.music.MyApplication;
import com.alsadex.with.music.modelss.MusicData;
import com.alsadex.with.music.photoanimation.R;
import com.alsadex.with.music.strickertextss.ClgSingleFingerView;
import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.ads.AdManager;
import app.ads2.AdSdkFacade;
import app.manager.AppPreferences;
import app.manager.BitmapLoader;
import app.slideshow.render.AddEffectCallback;
import app.slideshow.render.AddEffectClickListener;
import app.slideshow.render.AddEffectNextClickListener;
import app.slideshow.render.AddEffectSetupTask;
import app.slideshow.render.AddEffectShowListener;
import app.slideshow.render.AddEffectTabListener;
import app.slideshow.render.AddEffectTabSwitchListener;
import app.slideshow.render.AddEffectTextClickListener;
import app.slideshow.render.AddStickerCallback;
import app.slideshow.render.AddEffectBackClickListener;
import app.slideshow.render.CancelDialogListener;
import app.slideshow.render.EffectFramePathComparator;
import app.slideshow.render.CommandRunnable;
import app.slideshow.render.ConfirmDialogListener;
import app.slideshow.render.EffectItemClickListener;
import app.slideshow.render.EffectStoreClickListener;
import app.slideshow.render.EffectTabSelectListener;
import app.slideshow.render.ExportProgressListener;
import app.slideshow.render.FfmpegRunnable;
import app.slideshow.render.NoOpPreparedListener;
import app.slideshow.render.OptionClickListener;
import app.slideshow.render.PlayToggleListener;
import app.slideshow.render.PlayerPreparedListener;
import app.slideshow.render.ShowEffectsOptionsClickListener;
import app.slideshow.render.ShowEffectsPanelClickListener;
import app.slideshow.render.TextAddClickListener;
import app.slideshow.render.VideoCompletionListener;
import app.stickers.StickerItem;
import app.stickers.StickerTag;
import app.themes.StickerAdapter;
import gallery.ImageItem;

/**
 * Effects over a video: the square effect frames play over the video handed in as the "videoPath"
 * extra, with stickers, text and music on top. Save "fixes" the video (the chosen music, the output
 * size and format) and exports it with the effect and the stickers through FFmpeg, then opens the
 * preview.
 */
public class AddEffectInVideoActivity extends AppCompatActivity {
    /**
     * The effect that plays over the video, an index into effectNames.
     */
    public static int selectedPosition = 0;
    /**
     * Counts successful exports only; it is static, so the count carries across instances of this
     * screen for the life of the process.
     */
    public static int counter = 0;

    /**
     * Dismisses the export dialog and finishes this screen once the preview has been started, so
     * Back from the preview does not return here.
     */
    public static void openPreview(AddEffectInVideoActivity activity, String path) {
        Intent intent = new Intent(activity, VideoPreviewPlayActivity.class);
        intent.putExtra("filepath", path);
        intent.putExtra("activitytitle", "Save & Share");
        intent.putExtra("backpressed", false);
        activity.startActivity(intent);
        // exportDialog is attached to this activity's window, so it is dismissed before finish()
        // and is not left on a finishing window.
        activity.exportDialog.dismiss();
        activity.finish();
    }

    /**
     * The working folders of this screen: the fixed video and the sticker layer go to tempDir,
     * the frame folders of the effects to the square effect root.
     */
    public static void setupDirectories(AddEffectInVideoActivity activity) {
        // mkdirs does nothing for a folder that already exists, so this can run on every visit.
        MyApplication.instance.tempDir.mkdirs();
        // loadRedLoveEffects and selectEffect list this folder and expect it to exist as a
        // directory.
        new File(AppPreferences.getInstance().getEffectDir()).mkdirs();
    }

    /**
     * Drops the stickers of an earlier session and the images Glide still holds.
     */
    public static void setupCache(AddEffectInVideoActivity activity) {
        // stickerItems is a static list, so after this the indices that onActivityResult gives to
        // new text views start again from 0.
        AppPreferences.stickerItems.clear();
        Glide.get(activity).clearMemory();
    }

    public String videoPath;
    /**
     * Length in ms, never below 1 (see readDuration).
     */
    public long videoDuration;
    /**
     * Written by fixVideo and read by ExportTask as the export's first input.
     */
    public String fixedVideoPath;
    /**
     * Written by saveStickerLayer and used as the export's third input.
     */
    public String stickerImagePath;

    public VideoView videoView;
    public ImageView overlayView;
    public View playButton;
    public MediaPlayer musicPlayer;
    public MediaPlayer audioPlayer;
    public int audioPosition;
    /**
     * Overlay animation of the selected effect; selectEffect replaces it, and it is null until an
     * effect is chosen.
     */
    public BitmapLoader.Slideshow slideshow;
    /**
     * Its ended flag is what selectEffect and the play taps read to decide whether anything should
     * start.
     */
    public PlaybackState playbackState = new PlaybackState();

    public ImageView effectsButton;
    public TextView effectsLabel;
    public LinearLayout effectsPanel;
    public LinearLayout effectLayout;
    public ImageView musicButton;
    public TextView musicLabel;
    public ImageView stickerButton;
    public TextView stickerLabel;
    public LinearLayout stickerPanel;
    public ImageView textButton;
    public TextView textLabel;

    /**
     * Sorted folder names of the effects; selectedPosition indexes this list.
     */
    public List<String> effectNames = new ArrayList<>();
    /**
     * Absolute paths of the selected effect's frames, in play order.
     */
    public ArrayList<String> effectFrames = new ArrayList<>();
    public int defaultPosition = 0;

    public ArrayList<ImageItem> stickerPacks = new ArrayList<>();
    public RecyclerView stickerPackRecycler;
    public StickerPackAdapter stickerPackAdapter;
    public View moreStickersButton;
    /**
     * Absolute sticker paths of the open pack. This is the list handed to stickerAdapter in
     * onCreate, and it is cleared and refilled in place, never replaced.
     */
    public ArrayList<String> stickers = new ArrayList<>();
    public StickerAdapter stickerAdapter;
    public RecyclerView stickerRecycler;
    public LayoutInflater inflater;
    public FrameLayout stickerContainer;
    /**
     * The sticker view added last, made from the text screen's result.
     */
    public ClgSingleFingerView currentStickerView;

    public Dialog loadingDialog;
    public Dialog progressDialog;
    public TextView progressTitle;
    public TextView progressPercent;
    public ProgressBar progressBar;
    public Dialog exportDialog;
    public TextView exportStatusText;
    public TextView exportPercentText;
    public ProgressBar exportProgressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_effect_in_video);
        AppPreferences.getInstance().setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
        inflater = LayoutInflater.from(this);

        videoView = findViewById(R.id.videoView);
        overlayView = findViewById(R.id.ivOverlay);
        playButton = findViewById(R.id.ivPlayPause);
        stickerContainer = findViewById(R.id.llContainer);
        findViewById(R.id.effectPreviewLayout).setOnClickListener(new PlayToggleListener(this));
        // The listener gets the frame's width first (targetHeight) and its height second, the same
        // order the export uses for its sizes.
        findViewById(R.id.effectPreviewLayout).addOnLayoutChangeListener(new MultiplePhotosActivity.PreviewShapeListener(
                MyApplication.instance.targetHeight, MyApplication.instance.targetWidth));
        findViewById(R.id.ivBack).setOnClickListener(new AddEffectBackClickListener(this));
        findViewById(R.id.ll_next_done).setOnClickListener(new AddEffectNextClickListener(this));

        effectsButton = findViewById(R.id.ivoverlay);
        effectsLabel = findViewById(R.id.txtOverlay);
        effectsPanel = findViewById(R.id.selectEffectLayout);
        effectLayout = findViewById(R.id.effectLayout);
        musicButton = findViewById(R.id.ibAddMusic);
        musicLabel = findViewById(R.id.txtMusic);
        stickerButton = findViewById(R.id.ibAddStrickers);
        stickerLabel = findViewById(R.id.txtSticker);
        stickerPanel = findViewById(R.id.stickerLayout);
        textButton = findViewById(R.id.ibAddText);
        textLabel = findViewById(R.id.txtText);
        stickerPackRecycler = findViewById(R.id.rvcat_strickers);
        stickerRecycler = findViewById(R.id.rvselect_strickers);
        stickerRecycler.setLayoutManager(new GridLayoutManager(this, 5));
        moreStickersButton = findViewById(R.id.stickerMore);

        findViewById(R.id.ll_ivoverlay_click).setOnClickListener(new ShowEffectsOptionsClickListener(this));
        effectsLabel.setOnClickListener(new ShowEffectsPanelClickListener(this));
        effectsButton.setOnClickListener(new AddEffectShowListener(this));
        findViewById(R.id.llMoreEffect).setOnClickListener(new EffectStoreClickListener(this));
        findViewById(R.id.ll_ibAddMusic_click).setOnClickListener(new AddEffectClickListener(this));
        findViewById(R.id.llStrickers).setOnClickListener(new AddEffectTabListener(this));
        stickerLabel.setOnClickListener(new AddEffectTabSwitchListener(this));
        stickerButton.setOnClickListener(new OptionClickListener(this));
        findViewById(R.id.llAddText).setOnClickListener(new AddEffectTextClickListener(this));
        textLabel.setOnClickListener(new TextAddClickListener(this));

        // The sticker list is there from the start, so the panel shows the default pack whichever
        // way it is opened.
        stickerAdapter = new StickerAdapter(stickers, this);
        stickerRecycler.setAdapter(stickerAdapter);
        stickerAdapter.listener = new AddStickerCallback(this);

        // Two separate dialogs built from one layout: progressDialog with its views, and
        // exportDialog, which the export's end dismisses.
        progressDialog = createProgressDialog();
        progressTitle = progressDialog.findViewById(R.id.iv_textprocess);
        progressPercent = progressDialog.findViewById(R.id.progress);
        progressBar = progressDialog.findViewById(R.id.progressBar);
        exportDialog = createProgressDialog();
        exportStatusText = exportDialog.findViewById(R.id.iv_textprocess);
        exportPercentText = exportDialog.findViewById(R.id.progress);
        exportProgressBar = exportDialog.findViewById(R.id.progressBar);

        // The caller must supply "videoPath"; new File(null) throws.
        videoPath = new File(getIntent().getStringExtra("videoPath")).getAbsolutePath();
        // Read once here; the music cut's -t value, FfmpegRunnable and ExportProgressListener all
        // take this value.
        videoDuration = readDuration(videoPath);
        videoView.setOnPreparedListener(new PlayerPreparedListener(this));
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
        // The VideoView prepares asynchronously, so the prepared listener is registered before the
        // path is set and can't miss the event.
        videoView.setVideoPath(videoPath);
        prepareMusic();

        ProgressDialog loading = new ProgressDialog(this);
        loading.setMessage("Loading...");
        // Back can't close it while the setup runs.
        loading.setCancelable(false);
        loadingDialog = loading;
        loadingDialog.show();
        // The assets are unpacked after the first layout pass, with the loading dialog up.
        new Handler().post(new SetupDoneTask());
    }

    /**
     * Runs the setup, then starts playback with the default effect over the video.
     */
    public class SetupDoneTask implements Runnable {
        @Override
        public void run() {
            // Runs synchronously on the main thread, so play() below starts only after the setup
            // has returned.
            new AddEffectSetupTask(AddEffectInVideoActivity.this).run();
            // If the setup left no effect selected, slideshow is still null and only the video and
            // the music start.
            playbackState.play();
        }
    }

    public final Dialog createProgressDialog() {
        Dialog dialog = new Dialog(this, R.style.dailogtheme);
        // No title bar and a transparent full-screen window, so only the layout's own content
        // shows.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setContentView(R.layout.activity_progress_shows);
        // Not cancellable, so Back can't hide the progress while FFmpeg is working.
        dialog.setCancelable(false);
        AdManager.getInstance(this).loadBanner(dialog.findViewById(R.id.banner_container), dialog.findViewById(R.id.txtNoSpace));
        return dialog;
    }

    /**
     * The length of the video in ms; 1 when it can't be read, so the progress shares stay
     * defined.
     */
    public static long readDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // setDataSource throws IllegalArgumentException for an unreadable path, and parseLong
            // throws NumberFormatException; both are caught below.
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // For example "12345" gives 12345, while "0" or a missing value gives 1, which keeps
            // the length above zero.
            return duration == null ? 1 : Math.max(1, Long.parseLong(duration));
        } catch (RuntimeException e) {
            return 1;
        } finally {
            try {
                // release() declares IOException on newer SDKs, hence the catch; this block runs
                // on every path, including the returns.
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Plays the video with the effect frames over it, and the chosen music; pause() stops all
     * three. ended is set while nothing plays, so a tap on the preview starts it again.
     */
    public class PlaybackState {
        /**
         * Starts true, before anything plays; SetupDoneTask calls play() to clear it.
         */
        public boolean ended = true;

        /**
         * Hides the play button and starts the video first, then the frames and the music, either
         * of which may be absent.
         */
        public void play() {
            ended = false;
            playButton.setVisibility(View.GONE);
            videoView.start();
            if (slideshow != null) {
                slideshow.start();
            }
            // Guards start() so that repeated play() calls leave playing music alone; audioPlayer
            // is null when no music was chosen or it failed to load.
            if (audioPlayer != null && !audioPlayer.isPlaying()) {
                audioPlayer.start();
            }
        }

        public void pause() {
            ended = true;
            playButton.setVisibility(View.VISIBLE);
            videoView.pause();
            if (slideshow != null) {
                slideshow.stop();
            }
            if (audioPlayer != null && audioPlayer.isPlaying()) {
                audioPlayer.pause();
            }
        }
    }

    /**
     * The chosen music plays along with the (muted) video; without a choice the video keeps its
     * own sound.
     */
    public final void prepareMusic() {
        MusicData music = MyApplication.instance.selectedMusic;
        // The old player is released first, so choosing music again from the music screen never
        // leaves two players alive.
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
        // Only selectedMusic decides here; musicSelected, set from the music screen's result, is
        // not read.
        if (music != null) {
            MediaPlayer player = new MediaPlayer();
            try {
                player.setDataSource(music.path);
                player.setLooping(true);
                player.setOnPreparedListener(NoOpPreparedListener.INSTANCE);
                // prepare() is synchronous, so the player is ready before it is stored; on any
                // failure it is released and audioPlayer stays null.
                player.prepare();
                audioPlayer = player;
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                player.release();
            }
        }
    }

    /**
     * The effect folders under the square effect root, each shown by its thumb.png; the check mark
     * shows on selectedPosition.
     */
    public final void loadRedLoveEffects() {
        effectNames = new ArrayList<>();
        // Rebuilt from scratch on every call, so calling it after the store adds an effect shows
        // the new folder.
        effectLayout.removeAllViews();
        // listFiles gives null when the effect root is missing, and the sort below would then
        // throw.
        File[] dirs = new File(AppPreferences.getInstance().getEffectDir()).listFiles(File::isDirectory);
        // File compares by path name, so the order, and with it the index held in
        // selectedPosition, stays the same between calls while the folders don't change.
        Arrays.sort(dirs);
        // Every listener receives this same list, which is complete by the time any tap arrives.
        ArrayList<ImageView> checkImages = new ArrayList<>(dirs.length);
        for (int i = 0; i < dirs.length; i++) {
            effectNames.add(dirs[i].getName());
            View frameView = inflater.inflate(R.layout.item_themes_multiple, effectLayout, false);
            ImageView effectImage = frameView.findViewById(R.id.effectItem);
            ImageView check = frameView.findViewById(R.id.imgCheck);
            checkImages.add(check);
            // selectedPosition is static, so the check mark stays on the last effect chosen even
            // when the screen is opened again.
            check.setVisibility(i == selectedPosition ? View.VISIBLE : View.GONE);
            // decodeFile returns null for a missing or unreadable thumb.png, which leaves the item
            // blank.
            effectImage.setImageBitmap(BitmapFactory.decodeFile(dirs[i].getAbsolutePath() + "/thumb.png"));
            effectImage.setOnClickListener(new EffectTabSelectListener(this, checkImages, i, check));
            effectLayout.addView(frameView);
        }
    }

    /**
     * Plays the frames of effect position over the video; the running frames stop first, so two
     * never draw at once.
     */
    public void selectEffect(int position) {
        if (slideshow != null) {
            slideshow.stop();
        }
        selectedPosition = position;
        effectFrames = new ArrayList<>();
        // position must be a valid index into effectNames, so loadRedLoveEffects must have run
        // first; otherwise effectNames.get throws.
        File dir = new File(AppPreferences.getInstance().getEffectDir(), effectNames.get(position));
        for (File f : dir.listFiles()) {
            // Any file whose name contains "thumb" is left out, not only thumb.png.
            if (!f.getName().contains("thumb")) {
                effectFrames.add(f.getAbsolutePath());
            }
        }
        // A folder listing comes in no set order, so the comparator supplies the play order.
        Collections.sort(effectFrames, EffectFramePathComparator.INSTANCE);
        // The new slideshow draws into overlayView, with the frames in effectFrames order.
        slideshow = BitmapLoader.getInstance(this).new Slideshow(overlayView, effectFrames, 20);
        // While paused, the new frames wait for the next play().
        if (!playbackState.ended) {
            slideshow.start();
        }
    }

    /**
     * Every folder under the sticker root is a sticker pack, shown by its thumb.png.
     */
    public final void loadStickerAssets() {
        // Cleared and refilled in place, because StickerPackAdapter reads this same field.
        stickerPacks.clear();
        // Same precondition as the effect root: listFiles returns null for a missing sticker root.
        File[] dirs = new File(AdSdkFacade.getStickerDir(this)).listFiles(File::isDirectory);
        Arrays.sort(dirs);
        for (File dir : dirs) {
            ImageItem item = new ImageItem();
            // A pack is stored by its thumb path. onActivityResult finds a pack by looking for
            // "/<name>/" in this path, e.g. "/Hearts/" in ".../Hearts/thumb.png".
            item.path = dir.getAbsolutePath() + "/thumb.png";
            stickerPacks.add(item);
        }
    }

    /**
     * Lists the stickers of the pack named category (all files but the thumb).
     */
    public void selectStickerPack(String category) {
        // Cleared even for an unknown pack, which then shows an empty grid; the caller notifies
        // stickerAdapter.
        stickers.clear();
        File dir = new File(AdSdkFacade.getStickerDir(this), category);
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            // Sorted by path, so the stickers keep a fixed order in the grid.
            Arrays.sort(files);
            for (File f : files) {
                if (!f.getName().contains("thumb")) {
                    stickers.add(f.getAbsolutePath());
                }
            }
        }
    }

    /**
     * Tints every menu option as unselected and hides both panels.
     */
    public void resetPanels() {
        int color = getResources().getColor(R.color.menuOptionUnSelected);
        effectsButton.setColorFilter(color);
        musicButton.setColorFilter(color);
        stickerButton.setColorFilter(color);
        textButton.setColorFilter(color);
        effectsLabel.setTextColor(color);
        musicLabel.setTextColor(color);
        stickerLabel.setTextColor(color);
        textLabel.setTextColor(color);
        effectsPanel.setVisibility(View.GONE);
        // Both panels close together; onBackPressed calls this first whenever either panel is
        // open.
        stickerPanel.setVisibility(View.GONE);
    }

    /**
     * The stickers and texts as one transparent PNG of the output size, for the export.
     */
    public final void saveStickerLayer() {
        // targetHeight holds the frame's width and targetWidth its height, the same order fixVideo
        // and ExportTask put in their scale filters.
        int width = MyApplication.instance.targetHeight;
        int height = MyApplication.instance.targetWidth;
        Bitmap layer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Before layout the container's size is 0. The layer then stays fully transparent but is
        // still written, so the export still has a file for its third input.
        if (stickerContainer.getWidth() > 0 && stickerContainer.getHeight() > 0) {
            Canvas canvas = new Canvas(layer);
            // Maps the on-screen container onto the output size; for example, a 360×360 container
            // and a 720×720 output give a scale of 2 on each axis.
            canvas.scale((float) width / stickerContainer.getWidth(), (float) height / stickerContainer.getHeight());
            stickerContainer.draw(canvas);
        }
        // One fixed name, overwritten by each save.
        File file = new File(MyApplication.instance.tempDir, "video_stickers.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG keeps the alpha channel, so the area around the stickers stays see-through in
            // the overlay; the quality value is ignored for PNG.
            layer.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        stickerImagePath = file.getAbsolutePath();
    }

    /**
     * Loops the chosen music and cuts it to the video's length; the fixing step follows in onCommandSuccess.
     */
    public void processWithMusic() {
        // The sticker layer is captured first, from the views as they stand on screen.
        saveStickerLayer();
        // A fixed file in tempDir; -y lets each run replace it.
        String audioPath = new File(MyApplication.instance.tempDir, "video_audio.m4a").getAbsolutePath();
        // -stream_loop -1 repeats the music without end, and -t stops it at the video's length in
        // seconds, e.g. 12345 ms gives -t 12.345; -vn drops any cover image.
        String[] command = {"-y", "-stream_loop", "-1", "-i", MyApplication.instance.selectedMusic.path, "-t",
                String.valueOf(videoDuration / 1000.0), "-vn", "-c:a", "aac", audioPath};
        // Runs on a new thread, since FFmpeg blocks for the whole encode.
        new Thread(new CommandRunnable(this, command, audioPath)).start();
    }

    /**
     * The sticker layer is still saved here, because the export needs it either way.
     */
    public void processWithoutMusic() {
        saveStickerLayer();
        fixVideo(null);
    }

    public void onCommandSuccess(String audioPath) {
        fixVideo(audioPath);
    }

    /**
     * "Video fixing": the video at the output size, frame rate and pixel format, with the music
     * when one is given, else with its own sound. ExportTask starts when it is done.
     */
    public final void fixVideo(String audioPath) {
        fixedVideoPath = new File(MyApplication.instance.tempDir, "video_fixed.mp4").getAbsolutePath();
        // setsar=1 marks the pixels as square after the scale, so the frame displays at exactly
        // the output size.
        String scale = "scale=" + MyApplication.instance.targetHeight + ":" + MyApplication.instance.targetWidth + ",setsar=1";
        ArrayList<String> command = new ArrayList<>(Arrays.asList("-y", "-i", videoPath));
        if (audioPath != null) {
            // With music, the video comes from the first input and the audio from the looped
            // track; without music, FFmpeg's default stream selection keeps the video's own sound.
            command.addAll(Arrays.asList("-i", audioPath, "-map", "0:v", "-map", "1:a"));
        }
        // -r 20 resamples to 20 frames per second, and -shortest ends the output with the shorter
        // stream, so the music can't lengthen the video.
        command.addAll(Arrays.asList("-vf", scale, "-r", "20", "-c:v", "libx264", "-preset", "ultrafast",
                "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest", fixedVideoPath));
        new Thread(new FfmpegRunnable(this, videoDuration, command.toArray(new String[0]))).start();
    }

    /**
     * The export: the effect frames (looped at 20 per second) and the sticker layer over the fixed
     * video, into a new MP4 in the output folder.
     */
    public class ExportTask implements Runnable {
        /**
         * The enclosing activity, kept for the classes this task is handed to.
         */
        public final AddEffectInVideoActivity outer = AddEffectInVideoActivity.this;

        @Override
        public void run() {
            String outputPath = AdSdkFacade.createVideoOutputPath(outer);
            // FFmpeg fills %3d printf-style with the frame number at width 3, so the frame files
            // must be named to match.
            String framePattern = new File(AppPreferences.getInstance().getEffectDir(), effectNames.get(selectedPosition)) + "/d%3d.png";
            String size = MyApplication.instance.targetHeight + ":" + MyApplication.instance.targetWidth;
            // Inputs are numbered 0 for the fixed video, 1 for the effect frames (repeated by
            // -loop 1) and 2 for the sticker PNG. Frames and stickers are scaled to the output
            // size and laid over the video in that order. shortest=1 ends the first overlay with
            // the video, since the looped frames never end. "0:a?" keeps the audio only if the
            // fixed video has any, and -c:a copy reuses the AAC that fixVideo already encoded.
            String[] command = {"-y", "-i", fixedVideoPath, "-framerate", "20", "-loop", "1", "-i", framePattern,
                    "-i", stickerImagePath, "-filter_complex",
                    "[1:v]scale=" + size + "[effect];[0:v][effect]overlay=0:0:shortest=1[framed];"
                            + "[2:v]scale=" + size + "[stickers];[framed][stickers]overlay=0:0[out]",
                    "-map", "[out]", "-map", "0:a?", "-c:v", "libx264", "-preset", "ultrafast",
                    "-pix_fmt", "yuv420p", "-c:a", "copy", outputPath};
            // The statistics callback is global to the FFmpeg library, so it is set right before
            // this run to report against videoDuration.
            Config.enableStatisticsCallback(new ExportProgressListener(this, videoDuration));
            // execute blocks until FFmpeg ends and returns 0 on success; both outcomes post their
            // UI step to the main thread.
            if (FFmpeg.execute(command) == 0) {
                // Bumped only when the exit code is 0.
                counter++;
                runOnUiThread(new EffectRunnableHolder(this, outputPath));
            } else {
                runOnUiThread(new ExportFailedTask());
            }
        }
    }

    /**
     * Posted on the UI thread after a non-zero exit; the dialog closes and no file is registered.
     */
    public class ExportFailedTask implements Runnable {
        @Override
        public void run() {
            exportDialog.dismiss();
            Toast.makeText(AddEffectInVideoActivity.this, "ERROR: The video could not be saved!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs on the UI thread after the export; the output is registered first, then the preview
     * opens after the ad step (directly while the app is in the background).
     */
    public class EffectRunnableHolder implements Runnable {
        public final ExportTask parent;
        public final String path;

        public EffectRunnableHolder(ExportTask parent, String path) {
            this.parent = parent;
            this.path = path;
        }

        @Override
        public void run() {
            // Registered before the ad step, so the file is recorded whichever path opens the
            // preview.
            AppPreferences.getInstance().registerExport(getApplicationContext(), path);
            // isInForeground follows the process lifecycle, so the interstitial is skipped while
            // the app is in the background.
            if (MyApplication.isInForeground) {
                AdManager.getInstance(parent.outer).showInterstitialAd(new AddEffectCallback(this, path), AdManager.secondaryInterval);
                return;
            }
            openPreview(parent.outer, path);
        }
    }

    @Override
    public void onBackPressed() {
        // An open panel closes first; otherwise playback pauses and the exit is confirmed.
        if (effectsPanel.getVisibility() == View.VISIBLE || stickerPanel.getVisibility() == View.VISIBLE) {
            resetPanels();
            return;
        }
        // Paused before the dialog appears; a tap on the preview starts playback again.
        playbackState.pause();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("If you leave this page your changes will be lost.\n\nAre you sure want to Exit ?");
        builder.setTitle("Confirmation");
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new ConfirmDialogListener(this));
        builder.setNegativeButton("Cancel", CancelDialogListener.INSTANCE);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // The buttons exist only once the dialog is shown, so their colours are set after show().
        Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setTextColor(Color.RED);
        Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setTextColor(Color.DKGRAY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK returns are handled, and each branch then expects data to be present.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Request codes: 100 effect store, 101 music, 444 sticker store, 5555 text screen.
        if (requestCode == 100) {
            // Effect store: the effects are listed again and the downloaded one plays.
            // The store unpacks an effect into a folder named without spaces.
            String effectName = data.getStringExtra("result").replaceAll(" ", "");
            loadRedLoveEffects();
            // Names are compared ignoring case, so "Red Love" from the store matches a folder
            // named redlove. If several names match, the last one wins; -1 means the effect isn't
            // listed and nothing changes.
            int index = -1;
            for (int i = 0; i < effectNames.size(); i++) {
                if (effectNames.get(i).equalsIgnoreCase(effectName)) {
                    index = i;
                }
            }
            if (index >= 0) {
                selectEffect(index);
                // Listed again so the check mark moves to the new effect.
                loadRedLoveEffects();
                // Starts playback even if it was paused, so the new effect shows at once.
                playbackState.play();
            }
        } else if (requestCode == 101) {
            // prepareMusic then loads selectedMusic as the music screen left it.
            MyApplication.instance.musicSelected = data.getBooleanExtra("result", false);
            prepareMusic();
            resetPanels();
        } else if (requestCode == 444) {
            // result is the name of a pack folder, matched against each thumb path below.
            String categoryName = data.getStringExtra("result");
            loadStickerAssets();
            for (int i = 0; i < stickerPacks.size(); i++) {
                // Only packs whose thumb path contains "/<name>/" are marked; every other pack is
                // cleared.
                stickerPacks.get(i).selected = stickerPacks.get(i).path.contains("/" + categoryName + "/");
                if (stickerPacks.get(i).selected) {
                    selectStickerPack(categoryName);
                }
            }
            // Both adapters read the lists just rebuilt, so both are told to redraw.
            stickerPackAdapter.notifyDataSetChanged();
            stickerAdapter.notifyDataSetChanged();
        } else if (requestCode == 5555) {
            resetPanels();
            // The text comes back as TextAddingActivity's screenshot and is placed like a sticker.
            FrameLayout container = (FrameLayout) inflater.inflate(R.layout.stickerimage_item, stickerContainer);
            currentStickerView = (ClgSingleFingerView) container.getChildAt(container.getChildCount() - 1);
            // The tag's index is the list size before the add, so it equals the StickerItem's
            // position in stickerItems.
            currentStickerView.setTag(new StickerTag(AppPreferences.stickerItems.size(), ""));
            AppPreferences.stickerItems.add(new StickerItem(currentStickerView, AppPreferences.stickerItems.size()));
            // screenshotBitmap is static on TextAddingActivity and must be set by the time this
            // result arrives.
            currentStickerView.setDrawable(new BitmapDrawable(getResources(), TextAddingActivity.screenshotBitmap));
            currentStickerView.updateView();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the frame animation; the music player holds native resources until release(), so
        // it is freed below.
        if (slideshow != null) {
            slideshow.stop();
        }
        if (audioPlayer != null) {
            audioPlayer.release();
        }
        super.onDestroy();
    }

    /**
     * The sticker packs; the selected one gets the pink border.
     */
    public class StickerPackAdapter extends RecyclerView.Adapter {
        public final AddEffectInVideoActivity activity = AddEffectInVideoActivity.this;

        public StickerPackAdapter(StickerAdapter.StickerClickListener listener) {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new StickerPackViewHolder(inflater.inflate(R.layout.sticker_thumb_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            StickerPackViewHolder stickerPackViewHolder = (StickerPackViewHolder) holder;
            // Decodes the thumb from disk on every bind; a missing file gives a null bitmap and an
            // empty cell.
            stickerPackViewHolder.thumbView.setImageBitmap(BitmapFactory.decodeFile(stickerPacks.get(position).path));
            // A new listener on each bind, so the position it carries matches the row being bound.
            stickerPackViewHolder.itemView.setOnClickListener(new EffectItemClickListener(this, position));
            // Set in both cases because holders are recycled and would otherwise keep a previous
            // pack's border.
            stickerPackViewHolder.thumbView.setBackgroundResource(stickerPacks.get(position).selected ? R.drawable.bg_pink_border : R.drawable.bg_black_rounded);
        }

        @Override
        public int getItemCount() {
            return stickerPacks.size();
        }

        public class StickerPackViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbView;

            public StickerPackViewHolder(View itemView) {
                super(itemView);
                thumbView = itemView.findViewById(R.id.item_sticker_category);
            }
        }
    }
}
