package app.slideshow.render;

import android.net.Uri;
import android.view.View;

import com.isseiaoki.simplecropview.CropImageView;
import com.alsadex.with.music.activitiess.PhotoCropActivity;

import java.io.File;
import java.util.Objects;

import app.crop.ImageLoadTask;

// Loads the chosen image file into the crop view in the background.
public final class CropClickListener implements View.OnClickListener {
    public final PhotoCropActivity activity;
    public final String path;
    public final int position;
    public final boolean fromSingle;

    public CropClickListener(
            PhotoCropActivity activity, String path, int position, boolean fromSingle) {
        this.activity = activity;
        this.path = path;
        this.position = position;
        this.fromSingle = fromSingle;
    }

    /**
     * Starts an asynchronous image load. The PhotoCropCallback carries the position and the fromSingle flag,
     * so the result is tied to the photo that was clicked.
     */
    @Override
    public final void onClick(View view) {
        int position = this.position;
        CropImageView cropImageView = activity.cropImageView;
        Uri uri = Uri.fromFile(new File(path));
        // Fails with NullPointerException before any field is changed if the crop view is not set.
        Objects.requireNonNull(cropImageView);
        PhotoCropCallback cropSaver = new PhotoCropCallback(activity, position, fromSingle);
        // SimpleCropView's crop(uri).execute(callback), inlined: the crop runs on a worker thread
        // and the callback gets the bitmap on the main thread.
        new Thread(new ImageLoadTask(cropImageView, uri, cropSaver)).start();
    }
}
