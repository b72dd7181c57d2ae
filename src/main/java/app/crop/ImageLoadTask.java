package app.crop;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.CropCallback;

/**
 * The background half of an asynchronous crop: crops the image in the view and hands the result,
 * or the failure, to the callback on the main thread.
 */
public class ImageLoadTask implements Runnable {
    public final CropImageView cropImageView;
    public final Uri sourceUri;
    public final CropCallback callback;

    public ImageLoadTask(CropImageView cropImageView, Uri sourceUri, CropCallback callback) {
        this.cropImageView = cropImageView;
        this.sourceUri = sourceUri;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Made on each run, so the callbacks always land on the main thread, whichever thread runs
        // this.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        try {
            final Bitmap cropped = cropImageView.getCroppedBitmap();
            mainHandler.post(() -> callback.onSuccess(cropped));
        } catch (Exception e) {
            // Only Exceptions are caught. An Error such as OutOfMemoryError ends the thread with
            // no callback.
            mainHandler.post(() -> callback.onError(e));
        }
    }
}
