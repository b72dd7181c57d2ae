/*
 * Shows one processed photo with an animated theme overlay, optional border frame, stickers, text
 * stickers and looping background music. onCreate reads the "processedImagePath" extra, decodes it
 * into the footage view, and starts SaveBitmapTask, which copies the photo into a private temp
 * file and then points processedImagePath at that copy. Themes are entries of the square-effects
 * directory: selectTheme collects a theme's non-thumb files, sorts them and plays them on
 * overlayView through a BitmapLoader.Slideshow. PlaybackTask pauses and resumes that slideshow and
 * the MediaPlayer together. MusicLoader prepares default audio off the UI thread, and
 * onActivityResult applies results for request codes 100, 101, 444 and 5555.
 */
package com.alsadex.with.music.activitiess;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsadex.with.music.MyApplication;
import com.alsadex.with.music.modelss.MusicData;
import com.alsadex.with.music.modelss.StickerCategoryModel;
import com.alsadex.with.music.modelss.ThemeModel;
import com.alsadex.with.music.photoanimation.R;
import com.alsadex.with.music.strickertextss.ClgSingleFingerView;
import com.bumptech.glide.Glide;

import app.ads.AdManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;

import app.slideshow.render.SinglePhotoBackClickListener;
import app.slideshow.render.ExitDialogCancelListener;
import app.slideshow.render.PlayToggleClickListener;
import app.slideshow.render.ExitDialogClickListener;
import app.slideshow.render.SinglePhotoOptionClickListener;
import app.slideshow.render.MoreEffectListener;
import app.slideshow.render.EffectClickListener;
import app.slideshow.render.ExportClickListener;
import app.slideshow.render.ShowEffectsClickListener;
import app.slideshow.render.SinglePhotoTabListener;
import app.slideshow.render.PathComparator;
import app.slideshow.render.EditClickListener;
import app.slideshow.render.SinglePhotoSelectListener;
import app.slideshow.render.ShowStickersClickListener;
import app.slideshow.render.OpenStickerStoreListener;
import app.slideshow.render.OpenTextAddingClickListener;
import app.slideshow.render.TextAddingOpenListener;
import app.slideshow.render.SelectEffectClickListener;

import app.ads2.AdSdkFacade;

import app.themes.PhotoFrameAdapter;

import app.stickers.StickerItem;
import app.stickers.StickerTag;

import s8.ProcessResult;
import app.manager.BitmapLoader;
import manager.StickerManager;

public class SinglePhotoEffectActivity extends AppCompatActivity implements PhotoFrameAdapter.OnFrameSelectedListener {
    public static final String TAG = SinglePhotoEffectActivity.class.getName();

    /**
     * Starts VideoPreviewPlayActivity with the file path, a fixed title and backpressed=false. It
     * then dismisses saveDialog and finishes this activity, so Back from the preview does not
     * return here. It is static and takes the activity so code outside this class can call it.
     * saveDialog must already exist, which holds once onCreate has run.
     */
    public static void openPreview(SinglePhotoEffectActivity activity, String path) {
        Intent intent = new Intent(activity, VideoPreviewPlayActivity.class);
        intent.putExtra("filepath", path);
        intent.putExtra("activitytitle", "Save & Share");
        intent.putExtra("backpressed", false);
        activity.startActivity(intent);
        activity.saveDialog.dismiss();
        activity.finish();
    }

    /**
     * footageView shows the base photo, and overlayView receives the frames of the theme slideshow
     * drawn on top of it.
     */
    public ImageView footageView;
    public ImageView overlayView;

    /**
     * footageBitmap is decoded as ARGB_8888 for display. processedBitmap is decoded from the
     * intent path and is the bitmap that SaveBitmapTask writes to disk.
     */
    public Bitmap footageBitmap;
    public Bitmap processedBitmap;


    /**
     * Starts as the intent extra and is replaced by the temp-file path once SaveBitmapTask
     * succeeds.
     */
    public String processedImagePath;

    public LinearLayout effectPanel,framePanel;
    public ImageView overlayButton;
    public ImageView musicButton;
    public ImageView ivStickerButton;
    public ImageView ivTextButton;
    public ImageView ivFrameButton;
    public TextView overlayLabel;
    public TextView musicLabel;
    public TextView stickerLabel;
    public TextView textLabel;
    public TextView frameLabel;
    public ArrayList<ThemeModel> themes;

    public LinearLayout stickerPanel;
    public RecyclerView stickerList;
    public RecyclerView stickerCategoryList;
    public StickerAdapter stickerAdapter;

    /**
     * Absolute paths of the current sticker category's images, rebuilt by loadStickers; any path
     * containing "thumb" is left out.
     */
    public ArrayList<String> stickerFiles = new ArrayList<>();

    public LayoutInflater layoutInflater;

    /**
     * PlaybackTask reposts itself after Math.round(2.5 * 30) = 75 ms while playback is not paused.
     */
    public float frameInterval = 2.5F;

    /**
     * A full-screen, non-cancelable dialog built in onCreate. progressBar, progressPercent and
     * processText are looked up inside its layout.
     */
    public Dialog saveDialog;
    public ProgressBar progressBar;
    public TextView progressPercent,processText;
    public boolean isSaving = false;
    public boolean isProcessing = false;

    public FrameLayout stickerContainer;
    public RelativeLayout stickerMoreLayout;

    /**
     * Holds one entry per item in the sticker directory. categoryName holds that entry's thumb.png
     * path, and selected drives the highlight in StickerAdapter.
     */
    public ArrayList<StickerCategoryModel> stickerCategories = new ArrayList<StickerCategoryModel>();
    public File file1;
    /**
     * Written on SaveBitmapTask's background thread and read in onPostExecute. If it is still null
     * there, the write failed.
     */
    public String tempPicPath;


    /**
     * Copies processedBitmap into the app-private "temp" directory as tempPic.jpg while a spinner
     * is shown. The bitmap is encoded as PNG, and quality 100 has no effect on PNG. Because the
     * file name is fixed, each run overwrites the previous copy.
     */
    public class SaveBitmapTask extends AsyncTask<Void, Integer, ProcessResult> {
        public SaveBitmapTask(){
            super();
        }

        @Override
        public void onPreExecute() {
            // progressDialog is created in onCreate before execute() is called, so it exists by
            // the time this runs.
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        public ProcessResult doInBackground(Void... params) {
            // result.error is set only when publishProgress throws. A failed write is swallowed by
            // the outer catch and shows up only as a null tempPicPath. For example, a missing
            // input file leaves processedBitmap null, compress throws a NullPointerException, and
            // onPostExecute reports the error.
            ProcessResult result = new ProcessResult();

            try {
                Bitmap photo = processedBitmap;
                ContextWrapper cw = new ContextWrapper(SinglePhotoEffectActivity.this);

                // getDir creates the directory if needed and returns it inside the app's private
                // data area; no other app can read it.
                File directory = cw.getDir("temp", Context.MODE_PRIVATE);
                File tempFile = new File(directory, "tempPic.jpg");

                String photoPath = null;

                // save temp media effect
                try {
                    FileOutputStream fos = new FileOutputStream(tempFile);

                    photo.compress(Bitmap.CompressFormat.PNG, 100, fos);

                    fos.close();

                    photoPath = tempFile.getPath();


                } catch (IOException exc) {
                    // Both handlers rethrow, so every failure skips the assignment below and lands
                    // in the outer Throwable catch.
                    throw exc;
                } catch (Exception exc) {
                    throw exc;
                }
                // save temp media effect end
                tempPicPath = photoPath;

            }catch (Throwable e) {
                e.printStackTrace();
            }

            try {

                // onProgressUpdate is empty, so this progress value has no visible effect.
                this.publishProgress(100);
            } catch (Exception e) {
                result.error = e;
                this.publishProgress(1);
            }
            return result;
        }



        @Override
        public void onPostExecute(ProcessResult result) {
            // On failure the toast is shown and the activity closes. On success, later code that
            // reads processedImagePath gets the private copy instead of the caller's path.
            progressDialog.dismiss();
            if(result.error != null || tempPicPath == null ) {
                Toast.makeText(SinglePhotoEffectActivity.this, "ERROR: Cannot manipulate the selected photo!", Toast.LENGTH_SHORT).show();
                SinglePhotoEffectActivity.this.finish();
            }else{
                processedImagePath = tempPicPath;


            }
        }

        @Override
        public void onProgressUpdate(Integer[] values) {
        }
    }


    /**
     * themeNames is filled by loadThemeThumbs, and themeFiles holds the sorted frame paths of the
     * current theme. The Handler is created during field initialisation on the UI thread, so
     * posted PlaybackTask runs happen there.
     */
    public ArrayList<String> themeNames;
    public ArrayList<String> themeFiles;
    public PlaybackTask playbackTask  = new PlaybackTask();
    public Handler handler = new Handler();
    public MediaPlayer player;
    public int selectedTheme = 0;


    /**
     * Back closes the first visible panel, checked in the order stickers, frames, effects, and
     * greys out its button. Only when none is visible does it pause playback and ask before
     * leaving. The dialog is not cancelable, so the user must press one of its buttons.
     */
    @Override
    public void onBackPressed() {
        if(stickerPanel.getVisibility()==View.VISIBLE){
            stickerPanel.setVisibility(View.GONE);
            ivStickerButton.setColorFilter(getResources().getColor(R.color.menuOptionUnSelected));
            stickerLabel.setTextColor(getResources().getColor(R.color.menuOptionUnSelected));
            return;
        }
        else if(framePanel.getVisibility()==View.VISIBLE){
            framePanel.setVisibility(View.GONE);
            ivFrameButton.setColorFilter(getResources().getColor(R.color.menuOptionUnSelected));
            frameLabel.setTextColor(getResources().getColor(R.color.menuOptionUnSelected));
            return;
        }
        else if(effectPanel.getVisibility()==View.VISIBLE){
            effectPanel.setVisibility(View.GONE);
            overlayButton.setColorFilter(getResources().getColor(R.color.menuOptionUnSelected));
            overlayLabel.setTextColor(getResources().getColor(R.color.menuOptionUnSelected));
            return;
        }
        playbackTask.hideControls();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("If you leave this page your changes will be lost.\n\nAre you sure want to Exit ?");
        builder.setTitle("Confirmation");
        builder.setCancelable(false);



        builder.setPositiveButton("Yes", new ExitDialogClickListener(this));
        builder.setNegativeButton("Cancel", ExitDialogCancelListener.instance);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // AlertDialog creates its buttons only during show(), so the text colours can be set only
        // after alertDialog.show().
        Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setTextColor(Color.RED);
        Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setTextColor(Color.DKGRAY);
    }


    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_photo_effect);

        StickerManager.getInstance().setStatusColor(this, getResources().getColor(R.color.colorPrimary));
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please Wait");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        layoutInflater = LayoutInflater.from(this);
        themes = new ArrayList<>();
        Glide.get(this).clearMemory();
        // Unpacks the bundled red_love_square.zip asset into the square frame path before any
        // themes are listed.
        StickerManager.getInstance().extractAssetZip(this,
                "red_love_square",
                "red_love_square.zip",
                StickerManager.getInstance().getSquareFramePath());
        stickerContainer = findViewById(R.id.llContainer);




        playPauseButton = findViewById(R.id.ivPlayPause);
        LinearLayout overlayClick = findViewById(R.id.ll_ivoverlay_click);
        LinearLayout musicClick = findViewById(R.id.ll_ibAddMusic_click);
        LinearLayout stickerClick = findViewById(R.id.llStrickers);
        LinearLayout textClick = findViewById(R.id.llAddText);
        LinearLayout frameClick = findViewById(R.id.ll_frame_click);
        overlayButton = findViewById(R.id.ivoverlay);
        musicButton = findViewById(R.id.ibAddMusic);
        ivStickerButton = findViewById(R.id.ibAddStrickers);
        ivTextButton = findViewById(R.id.ibAddText);
        ivFrameButton = findViewById(R.id.ivframeview);

        overlayLabel = findViewById(R.id.txtOverlay);
        musicLabel = findViewById(R.id.txtMusic);
        stickerLabel = findViewById(R.id.txtSticker);
        textLabel = findViewById(R.id.txtText);
        frameLabel = findViewById(R.id.txtFrame);

        effectPanel = findViewById(R.id.selectEffectLayout);
        framePanel = findViewById(R.id.frameLayout);
        stickerPanel = findViewById(R.id.stickerLayout);
        stickerList = findViewById(R.id.rvselect_strickers);
        stickerCategoryList = findViewById(R.id.rvcat_strickers);


        // Stickers appear in a five-column grid.
        stickerList.setLayoutManager(new GridLayoutManager(this, 5));
        stickerMoreLayout = findViewById(R.id.stickerMore);

        RecyclerView rvFrame = findViewById(R.id.recyclerFrameEffect);
        rvFrame.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ArrayList<Bitmap> data = new ArrayList<>();

        // Decodes every asset under Border into a bitmap, in the order the asset listing returns
        // them. Any exception ends the loop silently, so a failure leaves the frame strip with
        // only the bitmaps decoded before it.
        String temp_folder = "Border";
        try {
            AssetManager assetManager = getAssets();
            String[] stickers = assetManager.list(temp_folder);
            File file;
            for (int i = 0; i < stickers.length; i++) {
                file = new File(temp_folder + File.separator + stickers[i]);
                // load border bitmap
                InputStream is = assetManager.open(file.getPath());
                data.add(BitmapFactory.decodeStream(is));
            }
        } catch (final Exception e) {
        }
        // The activity itself is passed as the OnFrameSelectedListener, so taps on a frame arrive
        // in onFrameSelected.
        PhotoFrameAdapter adapter = new PhotoFrameAdapter(this, data);
        rvFrame.setAdapter(adapter);
        rvFrame.setItemAnimator(new DefaultItemAnimator());
        frameImageView = findViewById(R.id.mIvFrame);
        overlayLabel.setOnClickListener(new SinglePhotoTabListener(this));

        overlayClick.setOnClickListener(new ShowEffectsClickListener(this));

        musicClick.setOnClickListener(new EffectClickListener(this));

        stickerClick.setOnClickListener(new EditClickListener(this));
        stickerLabel.setOnClickListener(new ShowStickersClickListener(this));

        textLabel.setOnClickListener(new TextAddingOpenListener(this));

        textClick.setOnClickListener(new OpenTextAddingClickListener(this));

        frameLabel.setOnClickListener(new SinglePhotoOptionClickListener(this));

        frameClick.setOnClickListener(new SinglePhotoOptionClickListener(this));

        RelativeLayout effectPreviewLayout =  findViewById(R.id.effectPreviewLayout);
        effectPreviewLayout.setOnClickListener(new PlayToggleClickListener(this));


        loadThemeThumbs();

        // The intent must carry this extra, because File's constructor rejects a null path.
        processedImagePath = getIntent().getStringExtra("processedImagePath");
        File mTmpPhoto = new File(processedImagePath);
        if (mTmpPhoto.exists()) {
            processedBitmap = BitmapFactory.decodeFile(mTmpPhoto.getAbsolutePath());
        } else {
            processedBitmap = null;
        }
        // The task runs asynchronously. The footage below is therefore decoded from the caller's
        // path, not from the temp copy.
        SaveBitmapTask mdImageEffectASync = new SaveBitmapTask();
        mdImageEffectASync.execute();



        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        footageBitmap = BitmapFactory.decodeFile(processedImagePath, options);

        footageView = findViewById(R.id.ivFootage);
        footageView.setImageBitmap(footageBitmap);

        overlayView = findViewById(R.id.ivOverlay);


        // selectTheme(0) needs at least one entry in the square-effects directory; with none,
        // themes.get(0) throws.
        loadThemes();
        selectTheme(selectedTheme);

        findViewById(R.id.ivBack).setOnClickListener(new SinglePhotoBackClickListener(this));

        RelativeLayout nextClick = findViewById(R.id.ll_next_done);
        TextView next_done = findViewById(R.id.iv_next_done);
        ProgressBar ProgressBarsaveData = findViewById(R.id.ProgressBarsaveData1);
        nextClick.setOnClickListener(new ExportClickListener(this,next_done,ProgressBarsaveData));


        // The progress dialog is built once here. openPreview dismisses it later.
        saveDialog = new Dialog(this, R.style.dailogtheme);
        saveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        saveDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        saveDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        saveDialog.setContentView(R.layout.activity_progress_shows);
        saveDialog.setCancelable(false);

        processText=saveDialog.findViewById(R.id.iv_textprocess);
        progressPercent = saveDialog.findViewById(R.id.progress);
        progressBar = saveDialog.findViewById(R.id.progressBar);
        LinearLayout banner_container=saveDialog.findViewById(R.id.banner_container);
        TextView txtNoSpace=saveDialog.findViewById(R.id.txtNoSpace);
        AdManager.getInstance(this).loadBanner(banner_container,txtNoSpace);


      LinearLayout moreEffect=  findViewById(R.id.llMoreEffect);
      moreEffect.setOnClickListener(new MoreEffectListener(this));





            // stickers
        StickerManager.getInstance().extractAssetZip(this,
                "stiker", "stiker.zip", AdSdkFacade.getStickerDir(this));
        loadStickerCategories();
        loadStickers("stiker");
        stickerCategories.get(0).selected=true;
        stickerCategoryList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // This adapter lists sticker categories, not stickers, and its constructor ignores the
        // listener, so passing null is harmless.
        stickerAdapter = new StickerAdapter(null);

        stickerCategoryList.setAdapter(stickerAdapter);

        stickerMoreLayout.setOnClickListener(new OpenStickerStoreListener(this));

        // If the user already chose music, playback resumes at once. Otherwise MusicLoader
        // prepares the default track and starts playback when it finishes.
        if (MyApplication.instance.musicSelected) {
            playbackTask.showControls();
        } else {
            // load the default music in background
            new MusicLoader().start();
        }
        // Assigned only at the end of onCreate. Listeners that read this field before then see
        // null.
        this.effectPreviewLayout = findViewById(R.id.effectPreviewLayout);
    }

    /**
     * Removing the pending callbacks stops PlaybackTask from rescheduling itself after the
     * activity is gone, and releasing the player frees its native resources.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(playbackTask);
        if (player != null) player.release();
    }



    /**
     * Each entry of the square-effects directory becomes one ThemeModel made of its name, its
     * thumb.png path and its absolute path. Indices into themes line up with the thumbnails in
     * loadThemeThumbs because both come from listFiles on the same directory.
     */
    public final void loadThemes(){
        themes.clear();
        File dir = new File(AdSdkFacade.getSquareEffectsDir());
        if(dir.isDirectory()){
            for(File f : dir.listFiles()){
                themes.add(new ThemeModel(f.getAbsoluteFile().getName(), f.getAbsoluteFile() + "/thumb.png", String.valueOf(f.getAbsoluteFile())));

            }
        }

    }
    /**
     * Stops any running slideshow before replacing it, so only one slideshow ever draws on
     * overlayView. The check below tests the full absolute path for "thumb". A theme folder whose
     * path contains that word would therefore yield no frames at all.
     */
    public void selectTheme(int themeIndex){

        if (themeSlideshow != null) {
            themeSlideshow.stop();
        }
        selectedTheme = themeIndex;
        themeFiles = new ArrayList<>();
        File dir = new File(themes.get(themeIndex).path);
        for(File f : dir.listFiles()){
            if(!f.getAbsolutePath().contains("thumb")){
                themeFiles.add(f.getAbsolutePath());
            }
        }
        // PathComparator fixes the frame order, because listFiles returns entries in no guaranteed
        // order.
        Collections.sort(
                themeFiles,
                PathComparator.instance);

        themeSlideshow = BitmapLoader.getInstance(this).new Slideshow(overlayView, themeFiles, 20);
        themeSlideshow.start();
    }
    public BitmapLoader.Slideshow themeSlideshow;

    public View playPauseButton;


    /**
     * run() only reposts itself every 75 ms while paused is false. The visible animation is driven
     * by the slideshow and the player, which showControls and hideControls start and stop
     * together.
     */
    public class PlaybackTask implements Runnable {
        public boolean paused = false;
        public void run() {
            handler.removeCallbacks(playbackTask);

            if(!paused){
                handler.postDelayed(playbackTask, Math.round(frameInterval * 30));
            }
        }

        public class ShowControlsListener implements Animation.AnimationListener {
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {

            }
            @Override
            public void onAnimationStart(Animation animation) {
                playPauseButton.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Resumes the slideshow and the player, then restarts the tick. The play/pause button
         * fades from opaque to transparent over 500 ms and is then made INVISIBLE. removeCallbacks
         * comes before postDelayed so that repeated calls never queue two ticks.
         */
        public void showControls() {
            if (themeSlideshow != null) {
                themeSlideshow.start();
            }
            paused = false;
            if (player != null && !player.isPlaying()) {
                player.start();
            }

            handler.removeCallbacks(playbackTask);
            handler.postDelayed(playbackTask, Math.round(frameInterval * 30));
            final AlphaAnimation fadeOutAnimation = new AlphaAnimation(1, 0f);
            fadeOutAnimation.setDuration(500);
            fadeOutAnimation.setFillAfter(true);
            fadeOutAnimation.setAnimationListener(new HideControlsListener());
            playPauseButton.startAnimation(fadeOutAnimation);
        }
        /**
         * Stops the slideshow and the player and sets paused, so the next tick does not repost.
         * The button fades back in over 500 ms. The listener is attached after startAnimation but
         * still receives onAnimationStart, because the animation begins on the next drawn frame.
         */
        public void hideControls() {
            if (themeSlideshow != null) {
                themeSlideshow.stop();
            }
            paused = true;
            if (player != null && player.isPlaying()) {
                player.pause();
            }
            final AlphaAnimation fadeInAnimation = new AlphaAnimation(0f, 1);
            fadeInAnimation.setDuration(500);
            fadeInAnimation.setFillAfter(true);
            playPauseButton.startAnimation(fadeInAnimation);

            fadeInAnimation.setAnimationListener(new ShowControlsListener());
        }

        public class HideControlsListener implements Animation.AnimationListener {
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                playPauseButton.setVisibility(View.INVISIBLE);
            }
            @Override
            public void onAnimationStart(Animation animation) {
                playPauseButton.setVisibility(View.VISIBLE);
            }
        }
    }




    /**
     * Runs on a worker thread. It copies the raw audio resource into temp.mp3, deleting any old
     * copy first, and registers it as the app-wide selected music with musicSelected=false, which
     * marks it as the default track. The copy goes through a 1024-byte buffer until read returns
     * no more bytes.
     */
    public class MusicLoader extends Thread {
        @Override
        public void run() {
            try {

                // initialise a temp music file
                MyApplication.instance.tempAudioDir.mkdirs();

                File tempFile = new File(MyApplication.instance.tempAudioDir, "temp.mp3");
                if (tempFile.exists()) {
                    StickerManager.getInstance().deleteFile(tempFile);
                }
                InputStream is;

                    is = getResources().openRawResource(R.raw._2);

                OutputStream os = new FileOutputStream(tempFile);

                byte[] data = new byte[1024];
                int count;

                while ((count = is.read(data)) > 0) {
                    os.write(data, 0, count);
                }

                // prepare music player
                final MediaPlayer mp = new MediaPlayer();
                mp.setDataSource(tempFile.getAbsolutePath());
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC);

                // create MusicData object
                final MusicData music = new MusicData();
                music.path = tempFile.getAbsolutePath();
                // Registered before prepare(), so the duration is read when it ends.
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp2) {
                        music.duration = mp2.getDuration();
                        mp2.stop();
                    }
                });
                mp.prepare();
                // musicSelected=false separates this default track from music the user picks,
                // which arrives through request code 101.
                MyApplication.instance.musicSelected = false;
                MyApplication.instance.selectedMusic = music;
            } catch (Exception e) {
            }

            // start playback on the UI thread
            runOnUiThread(new MusicReadyTask());
        }

        public class MusicReadyTask implements Runnable {
            @Override
            public void run() {
                prepareMusic();
                playbackTask.showControls();
            }
        }
    }
    /**
     * Does nothing when no music has been stored yet. Any earlier player is released and replaced
     * by the new one, which loops.
     */
    public final void prepareMusic() {
        MusicData music = MyApplication.instance.selectedMusic;
        if (music != null) {
            if (player != null) player.release();
            player = MediaPlayer.create(this, Uri.parse(music.path));
            player.setLooping(true);

            try {
                player.prepare();
            } catch (IllegalStateException | IOException e) {
                e.printStackTrace();
            }
        }
    }


    public RelativeLayout effectPreviewLayout;

    public Bitmap previewBitmap;
    public app.themes.StickerAdapter effectPreviewHolder;
    /**
     * A null bitmap clears the frame overlay. createScaledBitmap takes width then height, so the
     * frame is scaled to targetHeight pixels wide and targetWidth pixels tall.
     */
    public final void showFramePreview(Bitmap bm) {
        if (bm == null) {
            frameImageView.setImageBitmap(null);
            return;
        }
        Bitmap st = Bitmap.createScaledBitmap(bm,MyApplication.instance.targetHeight,MyApplication.instance.targetWidth, false);
        frameImageView.setImageBitmap(st);
    }

    /**
     * Frame id 0 clears the overlay, so the first item in the frame strip acts as "no frame".
     */
    @Override
    public void onFrameSelected(int bitmapId, Bitmap bitmap) {
        if (bitmapId == 0) {
            showFramePreview(null);
        } else {
            showFramePreview(bitmap);
        }
    }


    /**
     * Only RESULT_OK results are handled, and each branch reads extras from data, so data must be
     * non-null. Code 100 picks a theme by name, 101 applies chosen music, 444 switches sticker
     * category, and 5555 adds a text sticker.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {

                // The themes are reloaded before matching, so a theme installed by the returning
                // screen is found. The name comparison ignores case. If several themes match, each
                // one is selected in turn and the last one wins; with no match the current theme
                // stays.
                loadThemes();
                String themeName = data.getStringExtra("result");

                themeName = themeName.toLowerCase();


                for (int i = 0; i <themes.size(); i++) {
                    String name = themes.get(i).name;


                        if (name.equalsIgnoreCase(themeName)) {
                            selectedTheme = i;

                            loadThemeThumbs();
                            selectTheme(selectedTheme);
                            playbackTask.showControls();
                        }
                }


            }else if(requestCode == 101) {

                // The player is prepared and the panels are closed, but playback is not started
                // here. The music starts on the next showControls call.
                boolean result = data.getBooleanExtra("result",false);
                MyApplication.instance.musicSelected = result;
                String musicName = MyApplication.instance.selectedMusic.path;

                // prepare music
                prepareMusic();
                resetPanels();
            }
             else if (requestCode == 444) {
                // categoryName is a thumb.png path, so contains() matches when the returned
                // category name appears anywhere in that path. The match is highlighted after
                // every other flag is cleared, and its stickers are loaded.
                loadStickerCategories();
                final String categoryName = data.getStringExtra("result");
                for(int i = 0; i < stickerCategories.size(); i++) {
                    if(stickerCategories.get(i).categoryName.contains(categoryName)) {
                        for(int j = 0; j < stickerCategories.size(); j++) {
                            stickerCategories.get(j).selected = false;
                        }
                        stickerCategories.get(i).selected = true;
                        loadStickers(categoryName);
                        effectPreviewHolder.notifyDataSetChanged();
                        stickerAdapter.notifyDataSetChanged();
                    }
                }
            } else if (requestCode == 5555) {
                 resetPanels();

                // create sticker view
                FrameLayout flSticker = (FrameLayout)layoutInflater.inflate(R.layout.stickerimage_item, stickerContainer);

                ClgSingleFingerView sticker = (ClgSingleFingerView)flSticker.getChildAt(flSticker.getChildCount() - 1);
                // The tag index and the list index both use the list size before the add. With two
                // stickers present, the new one gets index 2 in both places.
                StickerTag tag = new StickerTag(StickerManager.stickers.size(), "");
                sticker.setTag(tag);

                // add to list
                StickerManager.stickers.add(new StickerItem(sticker, StickerManager.stickers.size()));

                // The bitmap comes from TextAddingActivity.screenshotBitmap, so this relies on that
                // activity having set it before returning.
                sticker.setDrawable( new BitmapDrawable(getResources(), TextAddingActivity.screenshotBitmap));
                sticker.updateView();

                        // reset views
                for(int i = 0; i < StickerManager.stickers.size(); i++) {
                    StickerManager.stickers.get(i).view.resetView();
                }

            }
        }
    }


    /**
     * Lists every entry of the sticker directory in listFiles order, each unselected and keyed by
     * its thumb.png path.
     */
    public final void loadStickerCategories() {
        stickerCategories.clear();
        File dir = new File(AdSdkFacade.getStickerDir(this));
        for(File f : dir.listFiles()) {
            stickerCategories.add(new StickerCategoryModel(f.getAbsolutePath() + "/thumb.png", false));
        }
    }
    /**
     * Does nothing when the category folder is missing, leaving stickerFiles empty after the
     * clear.
     */
    public void loadStickers(String loadStickers) {
        stickerFiles.clear();
        File dir = new File(AdSdkFacade.getStickerDir(this) + "/" + loadStickers);
        if (dir.isDirectory()) {
            for (File f : dir.listFiles()) {
                if (!f.getAbsolutePath().contains("thumb")) {
                    stickerFiles.add(f.getAbsolutePath());
                }
            }
        }
    }

    /**
     * Greys out all five menu buttons and labels and hides the three panels. The sticker panel is
     * set INVISIBLE rather than GONE, so it keeps its layout space, but onBackPressed still treats
     * it as closed because it checks only for VISIBLE.
     */
    public void resetPanels() {
        overlayButton.setColorFilter(getResources().getColor(R.color.menuOptionUnSelected));
        musicButton.setColorFilter(getResources().getColor(R.color.menuOptionUnSelected));
        ivStickerButton.setColorFilter(getResources().getColor(R.color.menuOptionUnSelected));
        ivTextButton.setColorFilter(getResources().getColor(R.color.menuOptionUnSelected));
        ivFrameButton.setColorFilter(getResources().getColor(R.color.menuOptionUnSelected));
        overlayLabel.setTextColor(getResources().getColor(R.color.menuOptionUnSelected));
        musicLabel.setTextColor(getResources().getColor(R.color.menuOptionUnSelected));
        stickerLabel.setTextColor(getResources().getColor(R.color.menuOptionUnSelected));
        textLabel.setTextColor(getResources().getColor(R.color.menuOptionUnSelected));
        frameLabel.setTextColor(getResources().getColor(R.color.menuOptionUnSelected));
        effectPanel.setVisibility(View.GONE);
        stickerPanel.setVisibility(View.INVISIBLE);
        framePanel.setVisibility(View.GONE);
    }


    public ImageView frameImageView;
    /**
     * Rebuilds the theme strip from scratch, one item per directory entry. decodeFile returns null
     * when thumb.png is missing, which leaves that item blank. Only the item at selectedTheme
     * shows its check mark.
     */
    public final void loadThemeThumbs() {

        overlayView = findViewById(R.id.ivOverlay);

        // add thumbs to effect layout
        LinearLayout effectLayout = findViewById(R.id.effectLayout);
        effectLayout.removeAllViews();
        LayoutInflater layoutInflater = getLayoutInflater();
        ArrayList<Bitmap> thumbBitmaps = new ArrayList<>();
        File dir = new File(AdSdkFacade.getSquareEffectsDir());
        File[] fileArray = dir.listFiles();
        BitmapFactory.Options options = new BitmapFactory.Options();

                themeNames = new ArrayList<String>();
        for (int i = 0; i < fileArray.length; i++) {
            thumbBitmaps.add(BitmapFactory.decodeFile(fileArray[i].getAbsolutePath() + "/thumb.png", options));
            themeNames.add(fileArray[i].getName());
        }

        // The same list is handed to every click listener and keeps growing through the loop. Once
        // the loop ends, each listener therefore sees the check views of all items.
        ArrayList<ImageView> checkImages = new ArrayList<>(thumbBitmaps.size());

        for (int i = 0; i < thumbBitmaps.size(); i++) {
            View frameView = layoutInflater.inflate(R.layout.item_themes_multiple, effectLayout, false);
            ImageView effectImage = frameView.findViewById(R.id.effectItem);



            ImageView    check = frameView.findViewById(R.id.imgCheck);
            checkImages.add(check);
          check.setVisibility(View.GONE);
            effectImage.setImageBitmap(thumbBitmaps.get(i));
            if(i==selectedTheme){
           check.setVisibility(View.VISIBLE);}
            effectImage.setOnClickListener(new SelectEffectClickListener(this,checkImages,i,check));
          effectLayout.addView(frameView.findViewById(R.id.frameItemLayout));
        }
    }


    /**
     * Lists sticker categories and highlights the selected one. Each bind decodes the thumbnail
     * from disk on the UI thread.
     */
    public class StickerAdapter extends RecyclerView.Adapter {

        public StickerAdapter(app.themes.StickerAdapter.StickerClickListener listener) {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = layoutInflater.inflate(R.layout.sticker_thumb_list_item, parent, false);
            return new StickerViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            StickerViewHolder stickerViewHolder = (StickerViewHolder)holder;

            // set thumb image
            Bitmap thumb = BitmapFactory.decodeFile(new File(stickerCategories.get(position).categoryName).getAbsolutePath());
            stickerViewHolder.thumbView.setImageBitmap(thumb);
            stickerViewHolder.thumbView.setBackgroundColor(Color.TRANSPARENT);

            stickerViewHolder.itemView.setOnClickListener(new SinglePhotoSelectListener(this,position));

            // show/hide highlight
            boolean selected = stickerCategories.get(position).selected;
            // This background replaces the transparent colour set a few lines above, pink border
            // if selected and dark rounded otherwise.
            stickerViewHolder.thumbView.setBackgroundResource(selected? R.drawable.bg_pink_border : R.drawable.bg_black_rounded);
        }

        @Override
        public int getItemCount() {
            return stickerCategories.size();
        }

        public class StickerViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbView;

            public StickerViewHolder(View itemView) {
                super(itemView);

                thumbView = itemView.findViewById(R.id.item_sticker_category);
            }
        }
    }

}
