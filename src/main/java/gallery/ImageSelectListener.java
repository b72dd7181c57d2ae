/*
 * Adds a tapped album image to the selection shared through MyApplication, capped at 15 entries.
 * It then refreshes the selection strip, the count text and the album grid.
 */
package gallery;

import android.view.View;
import android.widget.Toast;

import com.alsadex.with.music.Gallery.GalleryActivity;
import com.alsadex.with.music.MyApplication;

import java.util.Objects;

/**
 * IMAGE ITEM : click to select an image
 */
public final class ImageSelectListener implements View.OnClickListener {
    public final int position;
    public final ImageAdapter adapter;

    public ImageSelectListener(ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ImageAdapter adapter = this.adapter;
        int position = this.position;
        ImageAdapter.ImageCallback imageCallback = adapter.callback;
        ImageItem imageItem = adapter.images.get(position);
        GalleryActivity activity = ((ImageCallbackImpl) imageCallback).activity;
        Objects.requireNonNull(activity);
        // The cap reads imagePaths: when it already has 15 entries, a toast is shown and no list
        // changes.
        if (MyApplication.instance.imagePaths.size() == 15) {
            Toast.makeText(activity, "Max 15 Photos can be Selected.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Nothing checks for an image already chosen, so a second tap adds another copy to all
        // three lists.
        MyApplication.instance.imagePaths.add(imageItem.path);
        MyApplication.instance.videoPaths.add(imageItem.path);
        MyApplication.instance.selectedItems.add(imageItem);
        activity.selectedAdapter.notifyDataSetChanged();
        int size = MyApplication.instance.imagePaths.size();
        activity.selectedRecycler.smoothScrollToPosition(size);
        activity.countText.setText(activity.countFormat.format(MyApplication.instance.imagePaths.size()));
        // The flag is set last, and then the whole grid rebinds to show the marker.
        imageItem.selected = true;
        activity.imageAdapter.notifyDataSetChanged();
    }
}
