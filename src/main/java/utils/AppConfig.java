package utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;

/**
 * The store lists' ad interval, the status bar colour and the loading animation.
 */
public class AppConfig {
    /**
     * Created on first getInstance, without locking; changes to adInterval live on this one
     * instance.
     */
    public static AppConfig instance;
    /**
     * Native ad interval of the sticker store list.
     */
    public int adInterval = 6;

    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    /**
     * Delegates, so the window flag set by AppUtils applies here too.
     */
    public void setStatusBarColor(Activity activity, int color) {
        AppUtils.getInstance().setStatusBarColor(activity, color);
    }

    /**
     * The loading animation that image loads show as their thumbnail.
     */
    public RequestBuilder<Drawable> getCacheStrategy(Context context) {
        return AppUtils.getInstance().getLoadingGif(context);
    }
}
