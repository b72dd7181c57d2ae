/*
 * Handles a tap on a folder tile. It marks that position selected and replaces the gallery
 * activity's image list with the images of the tapped bucket. It then sets the flag on those the
 * activity reports as selected and refreshes the folder and album grids.
 */
package gallery;

import android.view.View;

import com.alsadex.with.music.Gallery.GalleryActivity;

import app.ads2.AdSdkFacade;

/**
 * INTERNAL CLASS BINDING : Click to select a folder
 */
public final class FolderClickListener implements View.OnClickListener {
    public final int position;
    public final FolderAdapter adapter;

    public FolderClickListener(FolderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        FolderAdapter adapter = this.adapter;
        // Set before the notify calls below, so the hover marker moves to this tile on rebind.
        adapter.selectedPosition = position;
        FolderAdapter.FolderCallback folderCallback = adapter.callback;
        FolderInfo folderInfo = adapter.folders.get(position);
        // Throws ClassCastException unless the adapter's callback is a FolderCallbackImpl, as
        // MediaLoadTask sets it.
        GalleryActivity activity = ((FolderCallbackImpl) folderCallback).activity;
        activity.images.clear();
        activity.images.addAll(AdSdkFacade.loadImagesInBucket(activity, folderInfo.bucketId));
        // Flags are only set here, never cleared.
        for (ImageItem imageItem : activity.images) {
            if (activity.isSelected(imageItem)) {
                imageItem.selected = true;
            }
        }
        activity.folderAdapter.notifyDataSetChanged();
        activity.imageAdapter.notifyDataSetChanged();
    }
}
