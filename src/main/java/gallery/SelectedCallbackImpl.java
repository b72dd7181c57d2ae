package gallery;

import com.alsadex.with.music.Gallery.GalleryActivity;

/**
 * INTERNAL CLASS BINDING : ACTION CALLBACK FOR SELECTED IMAGE ADAPTER
 */
public final class SelectedCallbackImpl implements SelectedImageAdapter.SelectedImageCallback {

    public final GalleryActivity activity;

    public SelectedCallbackImpl(GalleryActivity activity) {
        this.activity = activity;
    }

}
