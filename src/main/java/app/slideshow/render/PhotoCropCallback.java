package app.slideshow.render;

import android.graphics.Bitmap;

import com.alsadex.with.music.activitiess.PhotoCropActivity;
import com.isseiaoki.simplecropview.callback.CropCallback;

/**
 * Carries the crop activity, an index and a flag. PhotoEditLaunchCallback reads its activity.
 */
public class PhotoCropCallback implements CropCallback {
    public final PhotoCropActivity activity;
    public final int index;
    public final boolean flag;

    public PhotoCropCallback(PhotoCropActivity activity, int i, boolean z) {
        this.activity = activity;
        this.index = i;
        this.flag = z;
    }

    /**
     * Saves the cropped bitmap and goes on to the editor.
     */
    @Override
    public void onSuccess(Bitmap cropped) {
        activity.runOnUiThread(new SaveCroppedBitmapRunnable(this, cropped, index, flag));
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
