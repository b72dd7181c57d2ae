package manager;

import android.app.Activity;
import android.graphics.Bitmap;

import java.io.File;
import java.util.ArrayList;

import app.manager.AppPreferences;
import app.stickers.StickerItem;
import utils.AppUtils;

/**
 * The photo screens' sticker list, bundled asset packs and status bar colour.
 */
public class StickerManager {
    /**
     * getInstance creates it on first use, without locking.
     */
    public static StickerManager instance;
    /**
     * The stickers placed on the picture being edited (AppPreferences.stickerItems); stickers is
     * the same list.
     */
    public static ArrayList<StickerItem> stickerItems = AppPreferences.stickerItems;
    /**
     * Both fields are bound when this class loads, so a later reassignment of
     * AppPreferences.stickerItems isn't seen through them.
     */
    public static ArrayList<StickerItem> stickers = AppPreferences.stickerItems;

    /**
     * The photo the editor starts from.
     */
    public Bitmap defaultBitmap;

    public static StickerManager getInstance() {
        if (instance == null) {
            instance = new StickerManager();
        }
        return instance;
    }

    public void setStatusBarColor(Activity activity, int color) {
        AppUtils.getInstance().setStatusBarColor(activity, color);
    }

    public void setStatusColor(Activity activity, int color) {
        setStatusBarColor(activity, color);
    }

    /**
     * Extracts the asset zip <folder>/<zipName> into <destRoot>/<folder>/.
     */
    public void extractAsset(Activity activity, String folder, String zipName, String destRoot) {
        AppUtils.getInstance().extractAssetZip(activity, folder, zipName, destRoot);
    }

    /**
     * Same as extractAsset; the folder is extracted only if it isn't there yet.
     */
    public void extractAssetZip(Activity activity, String folder, String zipName, String destRoot) {
        extractAsset(activity, folder, zipName, destRoot);
    }

    /**
     * The root of the square effects, where the bundled square theme is extracted.
     */
    public String getSquareFramePath() {
        return AppUtils.getInstance().getSquareFramePath();
    }

    /**
     * False when nothing was deleted, for example a missing file or a non-empty folder.
     */
    public boolean deleteFile(File file) {
        return file.delete();
    }
}
