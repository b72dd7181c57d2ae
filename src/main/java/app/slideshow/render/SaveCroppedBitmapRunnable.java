/*
 * Saves a cropped bitmap as a PNG in the app's cropped-images folder and then passes the saved
 * file on through an interstitial ad. The bitmap is also kept in AppPreferences.croppedBitmap.
 * Once writing ends, AdManager is given a PhotoEditLaunchCallback carrying the owner, photo index,
 * source flag and file.
 */
package app.slideshow.render;

import android.graphics.Bitmap;

import app.ads.AdManager;
import app.manager.AppPreferences;
import com.alsadex.with.music.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class SaveCroppedBitmapRunnable implements Runnable {

    public final PhotoCropCallback owner;
    public final Bitmap bitmap;
    public final int index;
    public final boolean fromSingle;

    @Override
    public final void run() {
        int index = this.index;
        Objects.requireNonNull(owner);
        AppPreferences.getInstance().croppedBitmap = bitmap;
        File directory = MyApplication.instance.croppedTempDir;
        if (!directory.exists()) {
            // mkdir() creates only the last folder level, so the parent of croppedTempDir must
            // already exist.
            directory.mkdir();
        }
        // The millisecond timestamp gives each save its own name of the form cropped_<millis>.png.
        File croppedFile = new File(directory, "cropped_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(croppedFile);
            // PNG is lossless, so compress() ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally whether compress succeeded or threw.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached whether or not the write succeeded; the callback gets croppedFile either way.
        AdManager.getInstance(owner.activity)
                .showInterstitialAd(new PhotoEditLaunchCallback(owner, index, fromSingle, croppedFile), AdManager.secondaryInterval);
    }

    public SaveCroppedBitmapRunnable(PhotoCropCallback owner, Bitmap bitmap, int index, boolean fromSingle) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.index = index;
        this.fromSingle = fromSingle;
    }
}
