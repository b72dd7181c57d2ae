package utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Window;
import android.view.WindowManager;

import com.alsadex.with.music.MyApplication;
import com.alsadex.with.music.photoanimation.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import app.ads2.AdSdkFacade;
import app.manager.ZipUtils;

/**
 * Status bar colour, the bundled asset zips and the effect roots.
 */
public class AppUtils {
    public static AppUtils instance;

    public static AppUtils getInstance() {
        if (instance == null) {
            instance = new AppUtils();
        }
        return instance;
    }

    public void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // Window.setStatusBarColor only takes effect while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
        // set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * Extracts the asset zip <folder>/<zipName> into <destRoot>/<folder>/, once: an existing
     * folder is left as it is. The zip's top folder is dropped from the entry names.
     */
    public void extractAssetZip(Context context, String folder, String zipName, String destRoot) {
        File dest = new File(destRoot, folder);
        // Any existing folder counts as done, whatever it holds; delete it to extract again.
        if (dest.isDirectory()) {
            return;
        }
        try (InputStream in = context.getAssets().open(folder + "/" + zipName)) {
            ZipUtils.extractZipStream(in, dest.getAbsolutePath());
        } catch (IOException e) {
            // A missing asset or a read error is only logged; the caller isn't told.
            e.printStackTrace();
        }
    }

    /**
     * The root of the portrait effects.
     */
    public String getPortraitFramePath() {
        File dir = MyApplication.instance.portraitDir;
        // The path is returned whether or not mkdirs could make the folder.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * The root of the square effects.
     */
    public String getSquareFramePath() {
        return AdSdkFacade.getSquareEffectsDir();
    }

    /**
     * The loading animation that image loads show as their thumbnail.
     */
    public RequestBuilder<Drawable> getLoadingGif(Context context) {
        // Each call starts a new request for the bundled GIF, tied by Glide to the lifecycle of
        // context.
        return Glide.with(context).load(R.drawable.load_gif);
    }
}
