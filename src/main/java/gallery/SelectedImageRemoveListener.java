/*
 * Removes a tapped entry from the selection strip. If the activity then no longer reports the
 * image as selected, it clears the image's flag and puts it back into the open album grid at the
 * slot with the same path.
 */
package gallery;

import android.view.View;

import com.alsadex.with.music.Gallery.GalleryActivity;
import com.alsadex.with.music.MyApplication;

import java.util.Objects;

/**
 * SELECTED IMAGES VIEW : Click to Remove an image from selected list
 */
public final class SelectedImageRemoveListener implements View.OnClickListener {
    public final int position;
    public final SelectedImageAdapter adapter;

    public SelectedImageRemoveListener(SelectedImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        SelectedImageAdapter adapter = this.adapter;
        int position = this.position;
        SelectedImageAdapter.SelectedImageCallback selectedCallback = adapter.callback;
        // Read before the removal below. In the flow MediaLoadTask builds, adapter.images is this
        // same selectedItems list, so reading afterwards would return the next entry.
        ImageItem imageItem = adapter.images.get(position);
        GalleryActivity activity = ((SelectedCallbackImpl) selectedCallback).activity;
        Objects.requireNonNull(activity);
        MyApplication.instance.selectedItems.remove(position);
        String path = imageItem.path;
        activity.removeImage(position);
        // Rebinding gives each remaining thumbnail a listener with its new position, because
        // positions captured earlier are now off by one.
        activity.selectedAdapter.notifyDataSetChanged();
        if (!activity.isSelected(imageItem)) {
            imageItem.selected = false;
            // find the same image in the current album list
            int index = 0;
            // Linear search that compares paths ignoring case. index becomes -1 when the open
            // album holds no such image, for example when another folder is shown.
            while (true) {
                if (index >= activity.images.size()) {
                    index = -1;
                    break;
                }
                if (imageItem.path.equalsIgnoreCase(activity.images.get(index).path)) {
                    break;
                }
                index++;
            }
            if (index != -1) {
                activity.images.set(index, imageItem);
                // Only the matched cell is rebound.
                activity.imageAdapter.notifyItemRangeChanged(index, 1);
            }
        }
    }
}
