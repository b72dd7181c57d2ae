/*
 * Frame selection handler: it decodes the frame file at the chosen index, marks that index in the
 * frame adapter, and shows the bitmap, or clears the frame when the index is 0.
 */
package app.slideshow.render;

import android.graphics.Bitmap;

import com.alsadex.with.music.activitiess.MultiplePhotosActivity;

import app.manager.IndexListener;

/** Reacts to a photo index being selected. */
public final class PhotoLoadCallback implements IndexListener {

    public final MultiplePhotosActivity activity;

    public PhotoLoadCallback(MultiplePhotosActivity activity) { this.activity = activity; }

    @Override
    public final void onIndexSelected(int position) {
        try {
            // Decoded even for index 0, whose bitmap is then dropped.
            Bitmap bitmap = MultiplePhotosActivity.decodeBitmap(activity, activity.framePaths[position]);
            activity.frameAdapter.selectFrame(position);
            if (position == 0) {
                activity.showFrame(null);
            } else {
                activity.showFrame(bitmap);
            }
        } catch (Exception e) {
            // Any failure, such as a bad index or a decode error, is only printed, and the steps
            // after it are skipped.
            e.printStackTrace();
        }
    }
}
