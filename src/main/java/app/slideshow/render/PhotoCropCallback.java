/*
 * Receives the result of a simplecropview crop for the image at index. On success, it hands the
 * bitmap, the index and the fromSingle flag to SaveCroppedBitmapRunnable on the UI thread; on
 * error, it only prints the failure.
 */
package app.slideshow.render;

import android.graphics.Bitmap;

import com.alsadex.with.music.activitiess.PhotoCropActivity;
import com.isseiaoki.simplecropview.callback.CropCallback;

public class PhotoCropCallback implements CropCallback {
    public final PhotoCropActivity activity;
    public final int index;
    public final boolean fromSingle;

    public PhotoCropCallback(PhotoCropActivity activity, int index, boolean fromSingle) {
        this.activity = activity;
        this.index = index;
        this.fromSingle = fromSingle;
    }

    /**
     * Saves the cropped bitmap and goes on to the editor.
     */
    @Override
    public void onSuccess(Bitmap cropped) {
        activity.runOnUiThread(new SaveCroppedBitmapRunnable(this, cropped, index, fromSingle));
    }

    /**
     * A failed crop leaves the screen as it is and shows the user nothing.
     */
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
