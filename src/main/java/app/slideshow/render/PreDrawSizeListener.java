/*
 * Pre-draw listener that copies the preview image's measured width and height into the activity's
 * crop fields each time the view tree is about to draw.
 */
package app.slideshow.render;

import android.view.ViewTreeObserver;

import com.alsadex.with.music.activitiess.PhotoEditActivity;

/** Reads the preview image's measured size before drawing. */
public final class PreDrawSizeListener implements ViewTreeObserver.OnPreDrawListener {

    public final PhotoEditActivity activity;

    public PreDrawSizeListener(PhotoEditActivity activity) { this.activity = activity; }

    @Override
    public final boolean onPreDraw() {
        activity.cropWidth = activity.previewImage.getMeasuredWidth();
        activity.cropHeight = activity.previewImage.getMeasuredHeight();
        // True lets the current draw pass go ahead.
        return true;
    }
}
