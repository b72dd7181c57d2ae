package app.slideshow.render;

import com.alsadex.with.music.activitiess.PhotoCropActivity;

/**
 * Carries the crop activity, an index and a flag. PhotoEditLaunchCallback reads its activity.
 */
public class PhotoCropCallback implements d7.a_2 {
    public final PhotoCropActivity activity;
    public final int index;
    public final boolean flag;

    public PhotoCropCallback(PhotoCropActivity activity, int i, boolean z) {
        this.activity = activity;
        this.index = i;
        this.flag = z;
    }
}
