/*
 * Builds the home screen. On creation it may show an update prompt, unpacks bundled sticker and
 * frame archives, and, once storage access is granted, moves files from a fixed-name external
 * folder into the app's output folder. It then fills the promo banner and loads two lists of
 * not-yet-installed apps from a local SQLite database. The static moreApps list backs
 * AdPagerAdapter, and each AdFragment reads its entry by position. exitDialogApps feeds the exit
 * dialog shown on back press, which displays one random entry. openInstallPage opens a store link
 * and marks that app installed in the same database, so later loads leave it out.
 */
package com.alsadex.with.music.activitiess;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import com.google.android.material.tabs.TabLayout;
import com.pesonal.adsdk.ADS_SplashActivity;
import com.alsadex.with.music.MyApplication;
import com.alsadex.with.music.modelss.AppsModel;
import com.alsadex.with.music.photoanimation.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

import app.slideshow.render.MainAdIconLoadListener;
import app.slideshow.render.OpenUrlClickListener;
import app.slideshow.render.OpenAppLinkClickListener;
import app.slideshow.render.MainCreatedVideosClickListener;
import app.slideshow.render.MainItemClickListener;
import app.slideshow.render.ViewToggleRunnable;
import app.slideshow.render.ExitDialogDismissClickListener;
import app.slideshow.render.ExitConfirmListener;
import app.slideshow.render.LayoutDismissListener;
import app.slideshow.render.MainListClickListener;
import app.slideshow.render.MainBackgroundTask;
import app.slideshow.render.RateAppDialogListener;
import app.slideshow.render.SettingsClickListener;
import app.slideshow.render.MainShareClickListener;
import app.slideshow.render.MainMenuClickListener;
import app.slideshow.render.UpdateClickListener;

import app.ads.AdManager;

import app.ads2.AdConfig;
import app.ads2.AdSdkFacade;

import app.manager.AppPreferences;
import app.manager.PermissionChecker;
import app.manager.PreferencesHolder;
import utils.AppUtils;

public class MainActivity extends ADS_SplashActivity {
    public ViewPager viewPager;
    /**
     * Static so that the static nested AdPagerAdapter and AdFragment can read it. It is replaced
     * with a new list on every onCreate and holds only rows whose installed flag is 0.
     */
    public static ArrayList<AppsModel> moreApps;
    public Activity activity;
    /**
     * Holds the same query result as moreApps, loaded separately by loadMoreApps. onBackPressed
     * picks a random index into it.
     */
    public ArrayList<AppsModel> exitDialogApps;
    public AdPagerAdapter pagerAdapter;
    public TabLayout tabLayout;
    public PermissionChecker storageHelper;
    public RelativeLayout creationLayout;
    /**
     * Its preferences supply the "rate" flag that hides the rate-us entry in the exit dialog.
     */
    public PreferencesHolder settings;
    public RelativeLayout slideshowLayout;
    public RelativeLayout shareLayout;
    public ImageView settingsButton;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);

        AppUtils.getInstance().setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
        this.activity = this;
        this.settings = new PreferencesHolder(this);
        storageHelper = new PermissionChecker(activity);

        // The update prompt appears only when the config flag equals exactly 1 and the device
        // reports being online. The click handler also receives the button view.
        if (AdConfig.updateAppDialogStatus == 1 && AppPreferences.getInstance().isOnline(this)) {
            final Dialog dialog = new Dialog(this, R.style.FullWidth_Dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setContentView(R.layout.dialog_update);
            ImageView imageView = dialog.findViewById(R.id.img);
            // Only one of the two header images is shown.
            dialog.findViewById(R.id.img1).setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            ((TextView) dialog.findViewById(R.id.txtTitle)).setText("Update " + getResources().getString(R.string.app_name));
            ((TextView) dialog.findViewById(R.id.txtMsg)).setText("Update our new app now and enjoy");
            TextView txtUpdate = dialog.findViewById(R.id.txtUpdate);
            txtUpdate.setText("Update Now");
            txtUpdate.setOnClickListener(new UpdateClickListener(this, txtUpdate));
            dialog.show();
        }

        // Runs on every onCreate, synchronously and before the rest of the screen is set up. Each
        // call gets an asset name, a zip file name and a destination path, here for stickers and
        // for the portrait and square frame sets.
        AppUtils.getInstance().extractAssetZip(this, "stiker", "stiker.zip", AdSdkFacade.getStickerDir(this));
        AppUtils.getInstance().extractAssetZip(this, "red_love_portrait", "red_love_portrait.zip", AppUtils.getInstance().getPortraitFramePath());
        AppUtils.getInstance().extractAssetZip(this, "red_love_square", "red_love_square.zip", AppUtils.getInstance().getSquareFramePath());

        // The migration runs only when no permission request is needed. Otherwise the request is
        // made and the files stay where they are until a later onCreate finds the permission
        // granted.
        if (!storageHelper.needsPermission()) {
            // Move files from the old external folder into the app's output folder.
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
            File oldFolder = new File(file, "WeddingPhotoVideoMaker");
            if (oldFolder.exists()) {
                File[] listFiles = oldFolder.listFiles();
                if (listFiles != null) {
                    // Each file is copied in 1 KB chunks, and the source is deleted only after its
                    // copy completes. An exception on one file skips that file's deletion and the
                    // loop moves on, so the failed file stays in the old folder.
                    for (int i = 0; i < listFiles.length; i++) {
                        String oldPath = oldFolder.getAbsolutePath();
                        String name = listFiles[i].getName();
                        String outputPath = MyApplication.instance.outputDir.getAbsolutePath();
                        try {
                            File outputFolder = new File(outputPath);
                            // Checked inside the loop on every file. mkdirs also creates any
                            // missing parent folders.
                            if (!outputFolder.exists()) {
                                outputFolder.mkdirs();
                            }
                            InputStream fileInputStream = new FileInputStream(oldPath + "/" + name);
                            FileOutputStream fileOutputStream = new FileOutputStream(outputPath + "/" + name);
                            byte[] buffer = new byte[1024];
                            while (true) {
                                int read = fileInputStream.read(buffer);
                                // read returns -1 at end of stream. A count of 0 is written as an
                                // empty chunk and the loop continues.
                                if (read == -1) {
                                    break;
                                }
                                fileOutputStream.write(buffer, 0, read);
                            }
                            fileInputStream.close();
                            fileOutputStream.flush();
                            fileOutputStream.close();
                            // Runs only after both streams are closed, so the source file is not
                            // deleted while it is still open.
                            new File(oldPath + "/" + name).delete();
                        } catch (FileNotFoundException e) {
                            e.getMessage();
                        } catch (Exception e2) {
                            e2.getMessage();
                        }
                    }
                    // The folder is listed again after the loop and removed only when nothing is
                    // left in it. For example, 3 files with one failed copy leave 1 file behind,
                    // so the folder is kept.
                    File[] listFiles2 = oldFolder.listFiles();
                    if (listFiles2 == null || listFiles2.length <= 0) {
                        oldFolder.delete();
                    }
                }
            }
        } else {
            storageHelper.requestPermission();
        }

        RelativeLayout adLayout = findViewById(R.id.layoutAd);
        ImageView adIcon = findViewById(R.id.imgAd);
        TextView adTitle = findViewById(R.id.txtAd);
        ImageView adLoadingImage = findViewById(R.id.imgAdProcess);
        RequestBuilder<Drawable> loadingGif;
        try {
            // The resulting request is applied to the loading animation below; if building it
            // throws, loadingGif stays null and no loading image is set.
            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).dontAnimate();
            loadingGif = Glide.with(this).load(R.drawable.load_gif).apply(requestOptions);
        } catch (Exception e) {
            e.printStackTrace();
            loadingGif = null;
        }

        final String storeUrl;
        // When the ad manager has entries, the first one drives the banner: its logo goes into the
        // icon, with MainAdIconLoadListener handling the loading view, and its name fills the
        // title. Otherwise a built-in icon, title and store link are used.
        if (AdManager.getInstance(MainActivity.this).adLoaders.size() > 0) {
            adLoadingImage.setVisibility(View.VISIBLE);
            Glide.with(MainActivity.this)
                    .load(AdManager.getInstance(MainActivity.this).adLoaders.get(0).logo)
                    .listener(new MainAdIconLoadListener(MainActivity.this, adLoadingImage))
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(adIcon);
            // Loading an empty model with the animation as thumbnail makes the progress view show
            // only the animation.
            Glide.with(MainActivity.this).load("").thumbnail(loadingGif).into(adLoadingImage);
            adTitle.setText(AdManager.getInstance(MainActivity.this).adLoaders.get(0).appName);
            // The package name is appended as the id parameter. For a package a.b.c, the URL ends
            // with id=a.b.c.
            storeUrl = "https://play.google.com/store/apps/details?id=" + AdManager.getInstance(MainActivity.this).adLoaders.get(0).packageName;
        } else {
            adIcon.setImageResource(R.drawable.ad_icon_photo_slideshow);
            adTitle.setText("Photo Slideshow with Music and Video Maker");
            storeUrl = "https://play.google.com/store/apps/details?id=com.photoslideshowwithmusic.musicvideomaker";
        }
        adLayout.setOnClickListener(new OpenUrlClickListener(this, storeUrl));

        // MainBackgroundTask runs on a plain thread, concurrently with the database work below.
        new Thread(new MainBackgroundTask(this)).start();
        // Must be reassigned before the pager adapter is created, because AdPagerAdapter.getCount
        // reads this static list.
        moreApps = new ArrayList<>();
        String prepareDatabase = prepareDatabase();
        // prepareDatabase copies the bundled database to the app's database folder on first use
        // and returns its path.
        SQLiteDatabase openOrCreateDatabase = SQLiteDatabase.openOrCreateDatabase(prepareDatabase, null);
        String notInstalledQuery = " SELECT * FROM " + getString(R.string.moreapp_db) + " WHERE " + getString(R.string.moreapp_isinstalled) + " = 0";
        Cursor rawQuery = openOrCreateDatabase.rawQuery(notInstalledQuery, null);
        if (rawQuery != null) {
            // If no row has the installed flag at 0, every row is reset to 0, so the list does not
            // stay empty once every app has been marked. For example, with 5 rows all set to 1,
            // the update sets all 5 back to 0 and the second query returns 5.
            if (rawQuery.getCount() <= 0) {
                openOrCreateDatabase.execSQL(" UPDATE " + getString(R.string.moreapp_db) + " SET " + getString(R.string.moreapp_isinstalled) + " = 0");
            }
        } else {
            openOrCreateDatabase.execSQL(" UPDATE " + getString(R.string.moreapp_db) + " SET " + getString(R.string.moreapp_isinstalled) + " = 0");
        }
        // Queried again because the reset above may have changed the result.
        Cursor rawQuery2 = openOrCreateDatabase.rawQuery(notInstalledQuery, null);
        if (!(rawQuery2 == null || !rawQuery2.moveToFirst())) {
            do {
                AppsModel appsModel = new AppsModel();
                // Column names come from string resources, so they must match the bundled
                // database's schema.
                appsModel.id = rawQuery2.getInt(rawQuery2.getColumnIndex(getString(R.string.moreapp_id)));
                appsModel.name = rawQuery2.getString(rawQuery2.getColumnIndex(getString(R.string.moreapp_name)));
                appsModel.description = rawQuery2.getString(rawQuery2.getColumnIndex(getString(R.string.moreapp_desc)));
                appsModel.banner = rawQuery2.getString(rawQuery2.getColumnIndex(getString(R.string.moreapp_banner)));
                appsModel.iconUrl = rawQuery2.getString(rawQuery2.getColumnIndex(getString(R.string.moreapp_icon)));
                appsModel.downloadUrl = rawQuery2.getString(rawQuery2.getColumnIndex(getString(R.string.moreapp_url)));
                moreApps.add(appsModel);
            } while (rawQuery2.moveToNext());
        }
        if (rawQuery != null) rawQuery.close();
        if (rawQuery2 != null) rawQuery2.close();
        openOrCreateDatabase.close();
        // Fills exitDialogApps with the same query on a fresh connection, including the same reset
        // rule.
        loadMoreApps();

        this.viewPager = findViewById(R.id.viewPager);
        this.tabLayout = findViewById(R.id.tabLayout);
        // The tabs are attached after the adapter is set, so there is one tab per moreApps entry.
        AdPagerAdapter pagerAdapter = new AdPagerAdapter(getSupportFragmentManager(), this);
        this.pagerAdapter = pagerAdapter;
        this.viewPager.setAdapter(pagerAdapter);
        this.tabLayout.setupWithViewPager(this.viewPager);

        this.settingsButton = findViewById(R.id.imgSetting);
        this.slideshowLayout = findViewById(R.id.rl_slideshow);
        this.creationLayout = findViewById(R.id.lv_creation);
        this.shareLayout = findViewById(R.id.lv_shareapp);

        // Every file directly in the selected-image folder is deleted at start, while the folder
        // itself remains. Subfolders are not recursed into, and File.delete fails on a non-empty
        // one.
        File initialDirectory = MyApplication.instance.selectedImageDir;
        if (initialDirectory.exists()) {
            File[] files = initialDirectory.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        }

        this.slideshowLayout.setOnClickListener(new MainMenuClickListener(this));
        this.creationLayout.setOnClickListener(new MainCreatedVideosClickListener(this));
        this.shareLayout.setOnClickListener(new MainShareClickListener(this));
        this.settingsButton.setOnClickListener(new SettingsClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Throws NullPointerException if getInstance returns null, before the static
        // AdManager.activity field is read on the next line.
        Objects.requireNonNull(AdManager.getInstance(MainActivity.this));
        // Initializes the config with the static AdManager.activity rather than this activity.
        AdConfig.getInstance(AdManager.activity).initialize();
        AdManager.getInstance(MainActivity.this).loadBanner(
                (LinearLayout) findViewById(R.id.banner_container),
                (TextView) findViewById(R.id.txtNoSpace)
        );
        // Resets the music selection, passing null, every time the home screen resumes.
        MyApplication.instance.resetMusicSelection(null);
    }

    /**
     * Rebuilds exitDialogApps from the not-installed query. When no row has the flag at 0, it
     * first resets every row, so the result matches the rows moreApps would hold at the time of
     * the call.
     */
    public final void loadMoreApps() {
        exitDialogApps = new ArrayList<>();
        String prepareDatabase = prepareDatabase();
        SQLiteDatabase openOrCreateDatabase = SQLiteDatabase.openOrCreateDatabase(prepareDatabase, null);
        String notInstalledQuery = " SELECT * FROM " + getString(R.string.moreapp_db) + " WHERE " + getString(R.string.moreapp_isinstalled) + " = 0";
        Cursor rawQuery = openOrCreateDatabase.rawQuery(notInstalledQuery, null);
        if (rawQuery != null) {
            if (rawQuery.getCount() <= 0) {
                openOrCreateDatabase.execSQL(" UPDATE " + getString(R.string.moreapp_db) + " SET " + getString(R.string.moreapp_isinstalled) + " = 0");
            }
        } else {
            openOrCreateDatabase.execSQL(" UPDATE " + getString(R.string.moreapp_db) + " SET " + getString(R.string.moreapp_isinstalled) + " = 0");
        }
        Cursor rawQuery2 = openOrCreateDatabase.rawQuery(notInstalledQuery, null);
        if (rawQuery2 != null && rawQuery2.moveToFirst()) {
            do {
                AppsModel appsModel = new AppsModel();
                appsModel.id = rawQuery2.getInt(rawQuery2.getColumnIndex(getString(R.string.moreapp_id)));
                appsModel.name = rawQuery2.getString(rawQuery2.getColumnIndex(getString(R.string.moreapp_name)));
                appsModel.description = rawQuery2.getString(rawQuery2.getColumnIndex(getString(R.string.moreapp_desc)));
                appsModel.banner = rawQuery2.getString(rawQuery2.getColumnIndex(getString(R.string.moreapp_banner)));
                appsModel.iconUrl = rawQuery2.getString(rawQuery2.getColumnIndex(getString(R.string.moreapp_icon)));
                appsModel.downloadUrl = rawQuery2.getString(rawQuery2.getColumnIndex(getString(R.string.moreapp_url)));
                exitDialogApps.add(appsModel);
            } while (rawQuery2.moveToNext());
        }
        if (rawQuery != null) rawQuery.close();
        if (rawQuery2 != null) rawQuery2.close();
        openOrCreateDatabase.close();
    }

    /**
     * Returns the absolute path of moreapps.db in the app's database folder, copying the asset of
     * the same name there when the file is absent. Existence is the only check, so any file
     * already present is used as is. mkdir creates only the immediate parent folder. On a copy
     * exception the trace is printed and the path is still returned.
     */
    public final String prepareDatabase() {
        File databasePath = getDatabasePath("moreapps.db");
        // Copy the bundled database from the assets on first use.
        if (!databasePath.exists()) {
            if (!databasePath.getParentFile().exists()) {
                databasePath.getParentFile().mkdir();
            }
            try {
                InputStream open = this.getAssets().open("moreapps.db");
                OutputStream fileOutputStream = new FileOutputStream(databasePath);
                byte[] buffer = new byte[8192];
                while (true) {
                    int read = open.read(buffer);
                    // Stops at end of stream (-1) and also on a zero-byte read.
                    if (read <= 0) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                open.close();
                fileOutputStream.close();
            } catch (Exception unused) {
                unused.printStackTrace();
            }
        }
        return databasePath.getAbsolutePath();
    }
    /**
     * The intent starts only from the callback passed to showInterstitialAd, with the primary
     * interval as its second argument. Whether an ad appears first is decided inside AdManager.
     */
    public final void showAdThenStart(Intent intent) {
        AdManager.getInstance(MainActivity.this).showInterstitialAd(
                () -> startActivity(intent), AdManager.primaryInterval);
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly. It shows a full-screen dialog that cannot be
        // cancelled by back or by an outside tap, so only its own buttons close it.
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_exit);
        // Full screen, so the exit dialog covers the status bar.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);

        TextView noSpaceText = dialog.findViewById(R.id.txtNoSpace);
        LinearLayout bannerContainer = dialog.findViewById(R.id.banner_container);
        LinearLayout appAdLayout = dialog.findViewById(R.id.lnr_ads);
        // Picks an index uniformly from exitDialogApps; with 4 entries, appIndex is 0 to 3. The
        // same index goes to both click listeners, so the card and the install button refer to the
        // same app.
        int appIndex = new Random().nextInt(exitDialogApps.size());
        Handler handler = new Handler();
        // After 50 ms, ViewToggleRunnable receives the no-space text, the banner container, the
        // app card and the same handler.
        handler.postDelayed(new ViewToggleRunnable(this, noSpaceText, bannerContainer, appAdLayout, handler), 50);

        AdManager.getInstance(MainActivity.this).loadBanner(bannerContainer, noSpaceText);

        ImageView bannerImage = dialog.findViewById(R.id.img_banner);
        ImageView iconImage = dialog.findViewById(R.id.img_icon);
        TextView titleText = dialog.findViewById(R.id.txt_title);
        TextView subtitleText = dialog.findViewById(R.id.txt_subtitle);

        // banner and iconUrl hold Base64 image data, not URLs. The decoded bytes are loaded by
        // Glide as bitmaps using the application context.
        byte[] bannerBytes = Base64.decode(exitDialogApps.get(appIndex).banner, Base64.DEFAULT);
        byte[] iconBytes = Base64.decode(exitDialogApps.get(appIndex).iconUrl, Base64.DEFAULT);

        Glide.with(getApplicationContext()).asBitmap().load(bannerBytes).into(bannerImage);
        Glide.with(getApplicationContext()).asBitmap().load(iconBytes).into(iconImage);

        // One specific app name gets an " (AD)" suffix on its title; all other names are shown
        // unchanged.
        if (exitDialogApps.get(appIndex).name.equalsIgnoreCase("Photo Editor Pro")) {
            titleText.setText(exitDialogApps.get(appIndex).name + " (AD)");
        } else {
            titleText.setText(exitDialogApps.get(appIndex).name);
        }

        subtitleText.setText(exitDialogApps.get(appIndex).description);
        Button button = dialog.findViewById(R.id.install);
        appAdLayout.setOnClickListener(new MainItemClickListener(this, appIndex));
        button.setOnClickListener(new MainListClickListener(this, appIndex));
        TextView exitText = dialog.findViewById(R.id.txtExit);
        TextView rateUsText = dialog.findViewById(R.id.txtRateUs);
        TextView cancelText = dialog.findViewById(R.id.txtCancel);
        // Rate-us stays visible until the "rate" preference becomes true, since it defaults to
        // false when unset.
        rateUsText.setVisibility(this.settings.preferences.getBoolean("rate", false) ? View.GONE : View.VISIBLE);
        rateUsText.setOnClickListener(new RateAppDialogListener(this, dialog));
        cancelText.setOnClickListener(new ExitDialogDismissClickListener(this, dialog));
        exitText.setOnClickListener(new ExitConfirmListener(this, dialog));
        // The dismiss listener receives the app card layout, whichever button closes the dialog.
        dialog.setOnDismissListener(new LayoutDismissListener(this, appAdLayout));
        dialog.show();
    }

    /**
     * Provides one page per moreApps entry. getCount reads the static list directly, so that list
     * must be filled before setAdapter is called.
     */
    public static class AdPagerAdapter extends FragmentPagerAdapter {
        public Activity activity;

        @Override
        public int getCount() {
            return moreApps.size();
        }

        public AdPagerAdapter(FragmentManager fragmentManager, Activity activity) {
            super(fragmentManager);
            this.activity = activity;
        }

        @Override
        public Fragment getItem(int position) {
            // AdFragment.onViewCreated reads the page index from the "position" argument.
            AdFragment fragment = new AdFragment(activity);
            Bundle args = new Bundle();
            args.putInt("position", position);
            fragment.setArguments(args);
            return fragment;
        }

    }

    /**
     * Shows one moreApps entry, chosen by the "position" argument: its title, description, Base64
     * banner and icon, and a link.
     */
    public static class AdFragment extends Fragment {
        public TextView titleView;
        public TextView subTitleView;
        public TextView urlView;
        public ImageView bannerView;
        public ImageView iconView;
        public int position;
        public Context context;

        /**
         * The no-argument constructor lets the framework recreate the fragment; context is then
         * set in onAttach.
         */
        public AdFragment() {
        }

        public AdFragment(Context context) {
            this.context = context;
        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            // Replaces any context passed to the constructor with the attached one, which Glide
            // uses in onViewCreated.
            this.context = context;
        }

        @Override
        public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
            return layoutInflater.inflate(R.layout.fragment_ad_layout, viewGroup, false);
        }

        @Override
        public void onViewCreated(View view, Bundle bundle) {
            // The arguments must contain "position", as set by AdPagerAdapter.getItem. The index
            // is used directly on the static moreApps list.
            position = getArguments().getInt("position");
            bannerView = view.findViewById(R.id.adBanner);
            iconView = view.findViewById(R.id.adIcon);
            titleView = view.findViewById(R.id.adTitle);
            subTitleView = view.findViewById(R.id.adSubTitle);
            urlView = view.findViewById(R.id.adUrl);
            AppsModel app = moreApps.get(position);

            // Applies the same title rule as the exit dialog: one specific name gets the " (AD)"
            // suffix.
            if (app.name.equalsIgnoreCase("Photo Editor Pro")) {
                titleView.setText(app.name + " (AD)");
            } else {
                titleView.setText(app.name);
            }

            subTitleView.setText(app.description);
            byte[] bannerBytes = Base64.decode(app.banner, Base64.DEFAULT);
            byte[] iconBytes = Base64.decode(app.iconUrl, Base64.DEFAULT);
            Glide.with(context).asBitmap().load(bannerBytes).into(bannerView);
            Glide.with(context).asBitmap().load(iconBytes).into(iconView);

            urlView.setOnClickListener(new OpenAppLinkClickListener(this, app));
        }
    }

    /**
     * Opens packageUrl with ACTION_VIEW, then sets the installed flag to 1 on the row whose id
     * equals appId. Later loads leave that row out until every row is flagged and the reset
     * restores them all. The flag is written right after launch, whatever the user does in the
     * store.
     */
    public static void openInstallPage(MainActivity mainActivity, String packageUrl, int appId) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(packageUrl));
        mainActivity.startActivity(intent);
        SQLiteDatabase openOrCreateDatabase = SQLiteDatabase.openOrCreateDatabase(mainActivity.prepareDatabase(), null);
        ContentValues contentValues = new ContentValues();
        contentValues.put(mainActivity.getString(R.string.moreapp_isinstalled), 1);
        // appId is bound as a string parameter; for example, appId 7 updates the rows where id =
        // "7".
        openOrCreateDatabase.update(mainActivity.getString(R.string.moreapp_db), contentValues, mainActivity.getString(R.string.moreapp_id) + "= ?", new String[]{String.valueOf(appId)});
        openOrCreateDatabase.close();
    }
}
