package com.alsadex.with.music;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.alsadex.with.music.AdApi.AppOpenManager;
import com.alsadex.with.music.modelss.APICallback;
import com.alsadex.with.music.modelss.AssetsDataModel;
import com.alsadex.with.music.modelss.AssetsModel;
import com.alsadex.with.music.modelss.MusicData;
import com.alsadex.with.music.modelss.ThumbnailItemModel;
import com.alsadex.with.music.photoanimation.R;
import com.google.gson.Gson;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.ads.AssetsApi;
import app.ads2.AdSdkFacade;
import app.filters.BrightnessFilter;
import app.filters.ColorOverlayFilter;
import app.filters.ContrastFilter;
import app.filters.SaturationFilter;
import app.manager.AppPreferences;
import gallery.ImageItem;
import imaging.ImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application: the app's folders, the selections the screens hand on to each other, the
 * selected music, the photo filters and the assets list from the server.
 */
public class MyApplication extends Application implements LifecycleObserver {
    /**
     * Set in onCreate before anything else; the screens read it as the process-wide app object.
     */
    public static MyApplication instance;
    /**
     * True between the process's ON_START and ON_STOP.
     */
    public static boolean isInForeground = false;
    /**
     * The photo editor applies its GPU filters through this; it is the application itself.
     */
    public static MyApplication filterHelper;

    // Folders, all under the app's own storage.
    public File outputDir;
    public File selectedImageDir;
    public File portraitDir;
    public File squareDir;
    public File tempDir;
    public File tempImageDir;
    public File croppedTempDir;
    public File lastVideosDir;
    public File tempAudioDir;
    /**
     * The folder that downloaded effect zips are written to before they are extracted.
     */
    public File effectDownloadDir;

    // The photos picked in the gallery; imagePaths and videoPaths run in step.
    public ArrayList<String> imagePaths = new ArrayList<>();
    public ArrayList<String> videoPaths = new ArrayList<>();
    public ArrayList<ImageItem> selectedItems = new ArrayList<>();
    public ArrayList<String> selectedImages = new ArrayList<>();
    /**
     * The copies in selectedImageDir that the slideshow editor works on.
     */
    public ArrayList<ImageItem> selectedClips = new ArrayList<>();

    public MusicData selectedMusic;
    public boolean musicSelected = false;

    public String portraitLabel = "Portrait";
    public String squareLabel = "Square";
    /**
     * Starts as the square label, matching the 720 by 720 default frame.
     */
    public String defaultOrientation = squareLabel;
    /**
     * The output frame: targetHeight is its width and targetWidth its height.
     */
    public int targetHeight = 720;
    /**
     * Both start at 720, so the swapped names only matter once a screen sets a frame that is not
     * square.
     */
    public int targetWidth = 720;

    public AssetsModel assetsModel;
    public ArrayList<AssetsModel.MusicCategory> musicCategories = new ArrayList<>();
    /**
     * Native ad interval of the effect store list.
     */
    public int effectAdInterval = 6;
    /**
     * Native ad interval of the music list.
     */
    public int musicAdInterval = 6;
    // The online song waiting for its download: name, URL and size.
    public String pendingSongName;
    public String pendingSongUrl;
    public int pendingSongSize;

    /**
     * Filled by loadFilterThumbnails: index 0 is "none", 1 to 4 are the CPU filters, then GPU ids
     * 1 to 6, eleven entries in all.
     */
    public List<ThumbnailItemModel> filterThumbnails = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        filterHelper = this;
        // getExternalFilesDir gives null when shared storage is not available; every folder then
        // lives under the internal files folder instead.
        File root = getExternalFilesDir(null);
        if (root == null) {
            root = getFilesDir();
        }
        // All folders are made at startup, so the screens can write into them without making them
        // first.
        outputDir = makeDir(root, "MyCreation");
        selectedImageDir = makeDir(root, "SelectedImages");
        portraitDir = makeDir(root, "PortraitEffects");
        squareDir = makeDir(root, "SquareEffects");
        effectDownloadDir = makeDir(root, "EffectDownloads");
        tempDir = makeDir(root, "Temp");
        tempImageDir = makeDir(tempDir, "Images");
        croppedTempDir = makeDir(tempDir, "Cropped");
        lastVideosDir = makeDir(tempDir, "LastVideos");
        tempAudioDir = makeDir(tempDir, "Audio");
        // Registered on the process lifecycle, so the flags follow the app as a whole, not any one
        // screen.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        new AppOpenManager(this);
    }

    private static File makeDir(File parent, String name) {
        File dir = new File(parent, name);
        // The result of mkdirs is not checked: the File is returned whether the folder already
        // existed, was made, or could not be made.
        dir.mkdirs();
        return dir;
    }

    /**
     * The process-level ON_START comes when the first activity starts, and ON_STOP comes shortly
     * after the last one stops.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        isInForeground = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onMoveToBackground() {
        isInForeground = false;
    }

    /**
     * Forgets the chosen music; the screens then fall back to their default track.
     */
    public void resetMusicSelection(MusicData music) {
        // selectedMusic becomes the given music, which may be a default track, and musicSelected
        // turns false either way.
        this.selectedMusic = music;
        this.musicSelected = false;
    }

    /**
     * Builds the photo editor's filter list once: "none" first, then the filters made from
     * app/filters (type 1, applied on the CPU), then the GPUImage filters (by filterId). The
     * thumbnails show the cropped photo.
     */
    public void loadFilterThumbnails() {
        // Cleared first, so calling this again rebuilds the list rather than adding to it.
        filterThumbnails.clear();
        Bitmap photo = AppPreferences.getInstance().croppedBitmap;
        // Without a cropped photo every thumbnail starts from a blank, transparent 100 by 100
        // bitmap; with one, the photo is scaled without filtering.
        Bitmap thumb = photo == null ? Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
                : Bitmap.createScaledBitmap(photo, 100, 100, false);

        ThumbnailItemModel none = new ThumbnailItemModel();
        none.thumbnail = thumb;
        filterThumbnails.add(none);

        // The order of this array fixes the list positions: GPU filterId k ends up at index 4 + k,
        // so id 3 sits at index 7.
        ImageFilter[] customFilters = {new BrightnessFilter(30), new ContrastFilter(1.3f),
                new SaturationFilter(1.5f), new ColorOverlayFilter(100, .2f, .2f, .1f)};
        for (ImageFilter filter : customFilters) {
            ThumbnailItemModel item = new ThumbnailItemModel();
            item.type = 1;
            item.imageOptions.addSubFilter(filter);
            // Each filter gets its own mutable copy, so a filter that draws in place leaves the
            // shared thumbnail untouched.
            item.thumbnail = filter.apply(thumb.copy(Bitmap.Config.ARGB_8888, true));
            filterThumbnails.add(item);
        }

        // The ids 1 to 6 match the cases of applyFilter; a higher id with no case there would only
        // add unfiltered copies.
        for (int filterId = 1; filterId <= 6; filterId++) {
            ThumbnailItemModel item = new ThumbnailItemModel();
            item.filterId = filterId;
            // Set before the try block, so this plain thumbnail remains when the GPU step throws.
            item.thumbnail = thumb;
            // GPUImage needs OpenGL ES 2; without it the plain thumbnail stands in.
            try {
                GPUImage gpuImage = new GPUImage(this);
                gpuImage.setImage(thumb);
                applyFilter(filterId, gpuImage);
                item.thumbnail = gpuImage.getBitmapWithFilterApplied();
            } catch (Exception e) {
                e.printStackTrace();
            }
            filterThumbnails.add(item);
        }
    }

    /**
     * Sets the GPUImage filter with the given id on gpuImage; 0 and unknown ids leave the image as
     * it is.
     */
    public void applyFilter(int filterId, GPUImage gpuImage) {
        GPUImageFilter filter;
        switch (filterId) {
            case 1:
                filter = new GPUImageSepiaToneFilter();
                break;
            case 2:
                filter = new GPUImageGrayscaleFilter();
                break;
            case 3:
                filter = new GPUImageColorInvertFilter();
                break;
            case 4:
                filter = new GPUImageSketchFilter();
                break;
            case 5:
                filter = new GPUImagePosterizeFilter();
                break;
            case 6:
                filter = new GPUImageEmbossFilter();
                break;
            default:
                filter = new GPUImageFilter();
        }
        gpuImage.setFilter(filter);
    }

    /**
     * Gives the assets list (effects, stickers, music) to callback: today's cached copy through
     * onAssetsLoaded, otherwise a fresh one from the assets server (R.string.assets_base_url)
     * through onAssetsRefreshed. The server's "data" is the assets JSON as a string. Either way the
     * list is kept in assetsModel and its music categories in musicCategories.
     */
    public void fetchAssets(final Activity activity, final APICallback callback) {
        // The cache is kept in USER_PREF, with the JSON under ratio_effect_response and its day
        // under ratio_effect_date. This method only reads those two keys.
        SharedPreferences prefs = activity.getSharedPreferences("USER_PREF", MODE_PRIVATE);
        String cached = prefs.getString("ratio_effect_response", "");
        // The cache is fresh only on the calendar day it was stored, in the device's time zone; a
        // date stored in any other format never matches.
        String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        if (!cached.isEmpty() && today.equals(prefs.getString("ratio_effect_date", ""))) {
            // A cached value that is not valid JSON makes Gson throw JsonSyntaxException here.
            keepAssets(new Gson().fromJson(cached, AssetsModel.class));
            callback.onAssetsLoaded(assetsModel);
            return;
        }
        // The server is R.string.assets_base_url unless USER_PREF holds another one under that key.
        String baseUrl = prefs.getString("assets_base_url", getString(R.string.assets_base_url));
        // The client is shared on AdSdkFacade. It is rebuilt only when it is missing, or when a
        // stored override differs from its base URL (&& binds before ||). Without an override an
        // existing client is reused whatever its base URL.
        if (AdSdkFacade.retrofit == null
                || prefs.contains("assets_base_url") && !AdSdkFacade.retrofit.baseUrl().toString().equals(baseUrl)) {
            // The callbacks touch the screens' views, so they run on the main thread.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            // Retrofit requires a base URL with a path to end in "/", otherwise baseUrl throws
            // IllegalArgumentException.
            AdSdkFacade.retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .callbackExecutor(mainHandler::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        // The app's package name is the only argument of the request.
        AdSdkFacade.retrofit.create(AssetsApi.class).fetchAssetsData(getPackageName()).enqueue(new Callback<AssetsDataModel>() {
            @Override
            public void onResponse(Call<AssetsDataModel> call, Response<AssetsDataModel> response) {
                AssetsDataModel body = response.body();
                // A missing body, for instance on an HTTP error, or a body without data takes the
                // failure path.
                AssetsModel model = body == null || body.getData() == null ? null
                        : new Gson().fromJson(body.getData(), AssetsModel.class);
                if (model == null) {
                    // This calls the callback's own onFailure directly, so the HTTP status code
                    // ends up only in the printed stack trace.
                    onFailure(call, new IllegalStateException("No assets data: HTTP " + response.code()));
                    return;
                }
                keepAssets(model);
                callback.onAssetsRefreshed(model);
            }

            @Override
            public void onFailure(Call<AssetsDataModel> call, Throwable t) {
                t.printStackTrace();
                // Every failure, whether network or data, shows this same toast. The caller's
                // callback is never told, so its screen gets neither method.
                Toast.makeText(activity, "Please check your internet connection..", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * assetsModel is always replaced, but musicCategories is only refilled when the new model has
     * categories; otherwise the old list stays.
     */
    private void keepAssets(AssetsModel model) {
        assetsModel = model;
        if (model.getMusicCategory() != null) {
            musicCategories.clear();
            musicCategories.addAll(model.getMusicCategory());
        }
    }
}
