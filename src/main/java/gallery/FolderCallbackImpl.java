package gallery;

import com.alsadex.with.music.Gallery.GalleryActivity;

/**
 * INTERNAL CLASS BINDING : ACTION CALLBACK FOR FOLDER ADAPTER
 */
public final class FolderCallbackImpl implements FolderAdapter.FolderCallback {

    /**
     * Gives the folder click handler a way back to the activity.
     */
    public final GalleryActivity activity;

    public FolderCallbackImpl(GalleryActivity activity) {
        this.activity = activity;
    }
}
