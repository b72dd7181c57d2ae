package gallery;

import com.alsadex.with.music.Gallery.GalleryActivity;

/**
 * INTERNAL CLASS BINDING : ACTION CALLBACK FOR IMAGE ADAPTER
 */
public final class ImageCallbackImpl implements ImageAdapter.ImageCallback {

    /**
     * Gives the image click handler a way back to the activity.
     */
    public final GalleryActivity activity;

    public ImageCallbackImpl(GalleryActivity activity) {
        this.activity = activity;
    }

}
