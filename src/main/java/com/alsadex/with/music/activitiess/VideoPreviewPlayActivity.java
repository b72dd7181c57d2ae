/*
 * Plays a finished video from the path given in the intent and offers to share it with a specific
 * app or through a system chooser. onCreate reads the "filepath", "activitytitle" and
 * "backpressed" extras and sets up the JZVideoPlayer with a Glide thumbnail. When backpressed is
 * true it autoplays and shows the back icon; otherwise it may show a rate dialog. onClick turns
 * videoPath into a File and hands it to shareVideoTo with a fixed package name, or to a chooser
 * for the "more" icon. Both paths use a file URI below API 24 and a FileProvider content URI from
 * API 24 on. onBackPressed and onPause release the player.
 */
package com.alsadex.with.music.activitiess;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import cn.jzvd.JZUserActionStandard;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;
import cn.jzvd.JZVideoPlayerStandard;

import com.alsadex.with.music.photoanimation.R;

import base.BaseActivity;

import app.ads.AdManager;

import java.io.File;

import app.slideshow.render.VideoPreviewBackClickListener;
import app.slideshow.render.GoToMainAndFinishAction;
import app.slideshow.render.DismissDialogClickListener;
import app.slideshow.render.RateClickListener;
import app.slideshow.render.HomeClickListener;

import app.manager.AppPreferences;

import app.util.StringUtils;

import com.bumptech.glide.Glide;

public class VideoPreviewPlayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Copied from the "backpressed" extra. It decides between autoplay with the back icon and the
     * rate prompt, and whether back also goes through GoToMainAndFinishAction.
     */
    public boolean backPressed = false;
    public String activityTitle;
    public ImageView whatsappIcon, moreIcon, instagramIcon, facebookIcon, twitterIcon;
    /**
     * Absolute path of the video; it drives playback, the thumbnail, sharing and clearing saved
     * progress.
     */
    public String videoPath;
    public TextView titleView;
    public ImageView backIcon, homeIcon;
    public JZVideoPlayerStandard videoPlayer;
    public static boolean isPlaybackActive;

    /**
     * Each share tap builds a File from videoPath, so onCreate must already have set it; the file
     * is not checked for existence here.
     */
    @Override
        public void onClick(View v) {

            AppPreferences.getInstance().animateClick(v);


        File sdcard = new File(videoPath);
        switch (v.getId()) {
            case R.id.iv_whatsapp:
                AppPreferences.getInstance().animateClick(whatsappIcon);
                shareVideoTo(sdcard,"com.whatsapp");
                break;
            case R.id.iv_instagram:
                AppPreferences.getInstance().animateClick(instagramIcon);
                 shareVideoTo(sdcard,"com.instagram.android");
                break;
            case R.id.iv_facebook:
                AppPreferences.getInstance().animateClick(facebookIcon);
                shareVideoTo(sdcard,"com.facebook.katana");
                break;
            case R.id.iv_twitter:
                AppPreferences.getInstance().animateClick(twitterIcon);
                shareVideoTo(sdcard,"com.twitter.android");
                break;
            case R.id.iv_more:
                AppPreferences.getInstance().animateClick(moreIcon);
                // Unlike shareVideoTo, no package is set, so the chooser lists every app that
                // accepts a video send.
                int currentapiVersion = android.os.Build.VERSION.SDK_INT;

                // Below API 24 a plain file URI is shared; from API 24 on, the branch below uses a
                // content URI instead.
                if (currentapiVersion < Build.VERSION_CODES.N) {
                    try {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("video/*");
                        Uri subject = Uri.fromFile(sdcard);
                        share.putExtra(Intent.EXTRA_STREAM, subject);
                        share.putExtra(Intent.EXTRA_TEXT,
                                "Download App :  https://play.google.com/store/apps/details?id="+ getPackageName()+"\n\n");
                        startActivity(Intent.createChooser(share, "Share Video using"));
                    }catch(ActivityNotFoundException e){
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // The authority must match a FileProvider declared for this app. The read
                        // grant flag lets the receiving app open the content URI.
                        Uri share = FileProvider.getUriForFile(VideoPreviewPlayActivity.this,
                                "com.alsadex.with.music.photoanimation.fileprovider", sdcard);
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("video/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.putExtra(Intent.EXTRA_STREAM, share);
                        intent.putExtra(Intent.EXTRA_TEXT,"\n"+getResources().getString(R.string.app_name)+", Present Your Creativity"
                                + "\n\n "+"Download Now :  https://play.google.com/store/apps/details?id="+ getPackageName()+"\n\n");
                        startActivity(Intent.createChooser(intent, "Share Video using"));
                    }catch(ActivityNotFoundException e){
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_video_preview_play);

        AppPreferences.getInstance().setStatusBarColor(this,getResources().getColor(R.color.colorPrimary));


        AdManager.getInstance(VideoPreviewPlayActivity.this).loadBanner(findViewById(R.id.banner_container),findViewById(R.id.txtNoSpace));



        // The intent must carry "filepath": a null extra makes the File constructor throw
        // NullPointerException. getAbsolutePath resolves a relative value against the working
        // directory.
        videoPath = new File(getIntent().getStringExtra("filepath")).getAbsolutePath();
        activityTitle = getIntent().getStringExtra("activitytitle");
        backPressed = getIntent().getBooleanExtra("backpressed",false);

        whatsappIcon = findViewById(R.id.iv_whatsapp);
        facebookIcon = findViewById(R.id.iv_facebook);
        instagramIcon = findViewById(R.id.iv_instagram);
        moreIcon = findViewById(R.id.iv_more);
        twitterIcon = findViewById(R.id.iv_twitter);
        titleView = findViewById(R.id.tv_title);
        backIcon = findViewById(R.id.iv_back);
        homeIcon = findViewById(R.id.iv_home);



        titleView.setText(activityTitle);

        // Default VM policy, without file URI exposure checks
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        videoPlayer = (JZVideoPlayerStandard) findViewById(R.id.video_view_lib);
        videoPlayer.setUp(videoPath, 0, "");

        // Glide loads a frame from the video file into the player's thumbnail view.
        Glide.with(this).load(videoPath).into(videoPlayer.thumbImageView);

        // Player user actions are reported to PlaybackEventLogger.
        JZVideoPlayer.setJzUserAction(new PlaybackEventLogger());

        // In this mode the screen starts playing at once and offers back instead of home;
        // otherwise home stays visible and playback waits for a tap.
        if(backPressed){
            backIcon.setVisibility(View.VISIBLE);
            homeIcon.setVisibility(View.GONE);

            if(videoPlayer!=null){
                videoPlayer.startVideo();
            }
        }

        whatsappIcon.setOnClickListener(this);
        facebookIcon.setOnClickListener(this);
        instagramIcon.setOnClickListener(this);
        moreIcon.setOnClickListener(this);
        twitterIcon.setOnClickListener(this);
        backIcon.setOnClickListener(new VideoPreviewBackClickListener(this));
        homeIcon.setOnClickListener(new HomeClickListener(this));
        // The rate dialog appears only when "checkRateas" in "Rate_As" is true (true if never
        // written) and backPressed is false; this class only reads the flag.
        SharedPreferences sharef1=getSharedPreferences("Rate_As", Context.MODE_PRIVATE);
        boolean isShow =sharef1.getBoolean("checkRateas",true);

        if(isShow){
            if(!backPressed)
                saveOrRate();
        }

    }

    private void saveOrRate() {

        final Dialog dialog = new Dialog(VideoPreviewPlayActivity.this,android.R.style.Theme_Light);
        // Window features must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Applied after the transparent drawable, so this resource is the background the dialog
        // ends up with.
        dialog.getWindow().setBackgroundDrawableResource(R.color.dialog_back);
        dialog.setContentView(R.layout.save_and_rate_dialog2);

        View ratebtn = dialog.findViewById(R.id.bt_rate);
        View latebtn = dialog.findViewById(R.id.bt_later);


        // The rate listener receives the dialog as well as the activity; "later" only dismisses
        // it.
        ratebtn.setOnClickListener(new RateClickListener(VideoPreviewPlayActivity.this,dialog));
        latebtn.setOnClickListener(new DismissDialogClickListener(dialog));
        dialog.show();
    }


    /**
     * Receives player actions and builds a text line for each known action type.
     */
    public class PlaybackEventLogger implements JZUserActionStandard {

        @Override
        public void onEvent(int type, Object url, int screen, Object... objects) {


            // Each case builds "<EVENT> title is : <first extra or empty> url is : <url> screen is
            // : <screen>". The length check avoids indexing an empty extras array, and unlisted
            // types do nothing.
            switch (type) {
                case JZUserActionStandard.ON_CLICK_BLANK:
                    StringUtils.newBuilder("ON_CLICK_BLANK title is : ").append(objects.length == 0 ? "" : objects[0]).append(" url is : ").append(url).append(" screen is : ").append(screen).toString();
                    break;
                case JZUserActionStandard.ON_CLICK_START_THUMB:
                    StringUtils.newBuilder("ON_CLICK_START_THUMB title is : ").append(objects.length == 0 ? "" : objects[0]).append(" url is : ").append(url).append(" screen is : ").append(screen).toString();
                    break;
                case JZUserActionStandard.ON_CLICK_START_ICON:
                    StringUtils.newBuilder("ON_CLICK_START_ICON title is : ").append(objects.length == 0 ? "" : objects[0]).append(" url is : ").append(url).append(" screen is : ").append(screen).toString();
                    break;
                case JZUserActionStandard.ON_CLICK_START_ERROR:
                    StringUtils.newBuilder("ON_CLICK_START_ERROR title is : ").append(objects.length == 0 ? "" : objects[0]).append(" url is : ").append(url).append(" screen is : ").append(screen).toString();
                    break;
                case JZUserActionStandard.ON_CLICK_START_AUTO_COMPLETE:
                    StringUtils.newBuilder("ON_CLICK_START_AUTO_COMPLETE title is : ").append(objects.length == 0 ? "" : objects[0]).append(" url is : ").append(url).append(" screen is : ").append(screen).toString();
                    break;
                case JZUserActionStandard.ON_CLICK_PAUSE:
                    StringUtils.newBuilder("ON_CLICK_PAUSE title is : ").append(objects.length == 0 ? "" : objects[0]).append(" url is : ").append(url).append(" screen is : ").append(screen).toString();
                    break;
                case JZUserActionStandard.ON_CLICK_RESUME:
                    StringUtils.newBuilder("ON_CLICK_RESUME title is : ").append(objects.length == 0 ? "" : objects[0]).append(" url is : ").append(url).append(" screen is : ").append(screen).toString();
                    break;
                case JZUserActionStandard.ON_SEEK_POSITION:
                    StringUtils.newBuilder("ON_SEEK_POSITION title is : ").append(objects.length == 0 ? "" : objects[0]).append(" url is : ").append(url).append(" screen is : ").append(screen).toString();
                    break;
                case JZUserActionStandard.ON_AUTO_COMPLETE:
                    StringUtils.newBuilder("ON_AUTO_COMPLETE title is : ").append(objects.length == 0 ? "" : objects[0]).append(" url is : ").append(url).append(" screen is : ").append(screen).toString();
                    break;
                case JZUserActionStandard.ON_ENTER_FULLSCREEN:
                    StringUtils.newBuilder("ON_ENTER_FULLSCREEN title is : ").append(objects.length == 0 ? "" : objects[0]).append(" url is : ").append(url).append(" screen is : ").append(screen).toString();
                    break;
                case JZUserActionStandard.ON_QUIT_FULLSCREEN:
                    StringUtils.newBuilder("ON_QUIT_FULLSCREEN title is : ").append(objects.length == 0 ? "" : objects[0]).append(" url is : ").append(url).append(" screen is : ").append(screen).toString();
                    break;
                case JZUserActionStandard.ON_ENTER_TINYSCREEN:
                    StringUtils.newBuilder("ON_ENTER_TINYSCREEN title is : ").append(objects.length == 0 ? "" : objects[0]).append(" url is : ").append(url).append(" screen is : ").append(screen).toString();
                    break;
                case JZUserActionStandard.ON_QUIT_TINYSCREEN:
                    StringUtils.newBuilder("ON_QUIT_TINYSCREEN title is : ").append(objects.length == 0 ? "" : objects[0]).append(" url is : ").append(url).append(" screen is : ").append(screen).toString();
                    break;
                case JZUserActionStandard.ON_TOUCH_SCREEN_SEEK_VOLUME:
                    StringUtils.newBuilder("ON_TOUCH_SCREEN_SEEK_VOLUME title is : ").append(objects.length == 0 ? "" : objects[0]).append(" url is : ").append(url).append(" screen is : ").append(screen).toString();
                    break;
                case JZUserActionStandard.ON_TOUCH_SCREEN_SEEK_POSITION:
                    StringUtils.newBuilder("ON_TOUCH_SCREEN_SEEK_POSITION title is : ").append(objects.length == 0 ? "" : objects[0]).append(" url is : ").append(url).append(" screen is : ").append(screen).toString();
                    break;
            }
        }
    }

    /**
     * Sends the video to one app by package name, choosing a file URI or a FileProvider content
     * URI by API level. If no activity in that package handles the send, startActivity throws
     * ActivityNotFoundException and a toast reports it.
     */
    public void shareVideoTo(File video, String packagePath){
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        if (currentapiVersion < Build.VERSION_CODES.N) {
            try {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("video/*");
                // setPackage limits the send to that single app, so no chooser appears.
                share.setPackage(packagePath);
                Uri subject = Uri.fromFile(video);
                share.putExtra(Intent.EXTRA_STREAM, subject);
                share.putExtra(Intent.EXTRA_TEXT,
                        "Downlaod App :" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(share);
            }catch(ActivityNotFoundException e){
                Toast.makeText(this, "This App is not installed ", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        } else {
            try {
                // Same authority as the "more" share; the read grant lets the target app open the
                // content URI.
                Uri share = FileProvider.getUriForFile(this,
                        "com.alsadex.with.music.photoanimation.fileprovider", video);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("video/*");
                intent.setPackage(packagePath);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_STREAM, share);
                intent.putExtra(Intent.EXTRA_TEXT, "Downlaod App :"
                        +"https://play.google.com/store/apps/details?id="+ getPackageName());
                startActivity(intent);
            }catch(ActivityNotFoundException e){
                Toast.makeText(this, "This App is not installed ", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }
    /**
     * A fullscreen player is first taken back to its normal view, and only a second back leaves
     * the screen.
     */
    @Override
    public void onBackPressed() {
        if (JZVideoPlayerManager.getCurrentJzvd() != null && JZVideoPlayerManager.getCurrentJzvd().currentScreen == JZVideoPlayerStandard.SCREEN_WINDOW_FULLSCREEN) {
            // Clicking the player's own back control makes it leave fullscreen through its usual
            // path.
            videoPlayer.tinyBackImageView.performClick();
        } else {
            // Clearing the saved position for this path means the next playback starts from the
            // beginning; releaseAllVideos then stops playback.
            JZVideoPlayer.clearSavedProgress(this,videoPath);
            JZVideoPlayer.releaseAllVideos();

            // Only when backPressed is false is GoToMainAndFinishAction passed to AdManager, in
            // addition to the finish call below.
            if(!backPressed){
                AdManager.getInstance(this).showInterstitialOnInterval(new GoToMainAndFinishAction(this),AdManager.tertiaryInterval);
            }

            AdManager.getInstance(VideoPreviewPlayActivity.this).showInterstitialOnInterval(this::finish,AdManager.tertiaryInterval);

        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Releasing playback on pause stops the video when the screen goes to the background.
        JZVideoPlayer.releaseAllVideos();
    }
}
