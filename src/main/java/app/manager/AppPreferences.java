package app.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.alsadex.with.music.MyApplication;
import com.alsadex.with.music.modelss.AssetsModel;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import app.ads2.AdSdkFacade;
import app.stickers.StickerItem;
import utils.AppUtils;

/**
 * The screens' shared state and helpers: the stickers placed on the current picture, the chosen
 * theme and effect, the cropped photo, the store counters and small view and format helpers.
 */
public class AppPreferences {
    public static AppPreferences instance;
    /**
     * The stickers placed on the picture being edited. stickers is the same list.
     */
    public static ArrayList<StickerItem> stickerItems = new ArrayList<>();
    /**
     * Both names refer to the same list object, so adding or clearing through one shows in the
     * other. Reassigning either one breaks the link.
     */
    public static ArrayList<StickerItem> stickers = stickerItems;

    public String selectedEffect = "";
    public String selectedTheme = "";
    /**
     * The photo as PhotoCropActivity cropped it, for the photo editor.
     */
    public Bitmap croppedBitmap;
    public int[] themeImages = new int[0];
    public String[] themeIds = new String[0];
    /**
     * Native ad interval of the my-creations list.
     */
    public int nativeAdInterval = 6;

    /**
     * Not synchronized: first calls from two threads at once can create two instances.
     */
    public static AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }

    public static AppPreferences get() {
        return getInstance();
    }

    public void setStatusBarColor(Activity activity, int color) {
        AppUtils.getInstance().setStatusBarColor(activity, color);
    }

    /**
     * Extracts the asset zip <assetDir>/<zipName> into <destDir>/<assetDir>/.
     */
    public void extractZip(Context context, String assetDir, String zipName, String destDir) {
        AppUtils.getInstance().extractAssetZip(context, assetDir, zipName, destDir);
    }

    /**
     * The root of the square effects (one folder per effect).
     */
    public String getEffectDir() {
        return AdSdkFacade.getSquareEffectsDir();
    }

    /**
     * The root of the portrait effects (one folder per effect).
     */
    public String getEffectsDir() {
        return AppUtils.getInstance().getPortraitFramePath();
    }

    public boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // There is no active network info when no network is active, and that reads as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean isNetworkAvailable(Context context) {
        return isOnline(context);
    }

    /**
     * The assets list: the one fetched in this run, else the cached copy, else null.
     */
    public AssetsModel getAssets(Context context) {
        if (MyApplication.instance.assetsModel != null) {
            return MyApplication.instance.assetsModel;
        }
        String cached = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).getString("ratio_effect_response", "");
        // An empty stored string means nothing is cached. A malformed one makes Gson throw.
        return cached.isEmpty() ? null : new Gson().fromJson(cached, AssetsModel.class);
    }

    /**
     * How many square effects of the assets list are not on the device yet; 1 while the list is
     * unknown, so the store is still offered.
     */
    public int countSquareEffects(Context context) {
        AssetsModel assets = getAssets(context);
        if (assets == null || assets.getEffect() == null) {
            return 1;
        }
        int count = 0;
        for (AssetsModel.Effect effect : assets.getEffect()) {
            if (effect.getSquareAssets() != null
                    && !new File(getEffectDir() + "/" + effect.getName().replaceAll(" ", "")).isDirectory()) {
                count++;
            }
        }
        return count;
    }

    public int getPendingCount(Context context) {
        return countSquareEffects(context);
    }

    /**
     * How many sticker packs of the assets list are not on the device yet; 1 while the list is
     * unknown.
     */
    public int getStickerCount(Activity activity) {
        AssetsModel assets = getAssets(activity);
        if (assets == null || assets.getSticker() == null) {
            return 1;
        }
        int count = 0;
        for (AssetsModel.Sticker sticker : assets.getSticker()) {
            // No "/" is added here, unlike for effects, so the sticker dir must end in a separator
            // for the folder to be found.
            if (!new File(AdSdkFacade.getStickerDir(activity) + sticker.getName().replaceAll(" ", "")).isDirectory()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Ends an editing session: the placed stickers, the cropped photo and the picked photos are
     * dropped.
     */
    public void clearAll() {
        // stickers is the same list, so it empties too.
        stickerItems.clear();
        croppedBitmap = null;
        MyApplication.instance.imagePaths.clear();
        MyApplication.instance.videoPaths.clear();
        MyApplication.instance.selectedItems.clear();
        MyApplication.instance.selectedClips.clear();
    }

    public void clear() {
        clearAll();
    }

    public void resetSession() {
        clearAll();
    }

    /**
     * A short press-in animation on the tapped view.
     */
    public void animateClick(View view) {
        // Each half lasts 100 ms, so a tap takes 200 ms in all. The end action returns the view to
        // full size.
        view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100)
                .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(100));
    }

    public void playClickEffect(View view) {
        animateClick(view);
    }

    public void trackClick(View view) {
        animateClick(view);
    }

    /**
     * Seconds as m:ss, e.g. 75 gives "01:15".
     */
    public String formatTime(int seconds) {
        // Minutes are not capped, so 3600 gives "60:00". Negative input gives odd output, e.g. -5
        // gives "00:-5".
        return String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public String formatCount(int seconds) {
        return formatTime(seconds);
    }

    /**
     * The file path of a picked photo, as the crop screen reads it.
     */
    public String getImagePath(Context context, String path) {
        return path;
    }

    /**
     * Makes a finished video known to the media store, so galleries list it.
     */
    public void registerExport(Context context, String path) {
        // Runs asynchronously with no callback, so the file may not be listed yet when this
        // returns.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
