package utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

import app.manager.AppPreferences;
import app.stickers.StickerItem;

public class StickerUtils {
    /**
     * Created on first getInstance, without locking.
     */
    public static StickerUtils instance;
    /**
     * The stickers placed on the picture being edited (AppPreferences.stickerItems).
     */
    public static ArrayList<StickerItem> stickerViews = AppPreferences.stickerItems;

    public static StickerUtils getInstance() {
        if (instance == null) {
            instance = new StickerUtils();
        }
        return instance;
    }

    public boolean isOnline(Context context) {
        return AppPreferences.getInstance().isOnline(context);
    }

    /**
     * How many sticker packs of the assets list are not on the device yet.
     */
    public int getCount(Activity activity) {
        return AppPreferences.getInstance().getStickerCount(activity);
    }
}
