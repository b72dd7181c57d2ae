/*
 * Filter list handler that selects a position and shows originalBitmap in the preview with no
 * filter applied, then redraws the list.
 */
package app.slideshow.render;

import android.view.View;

import com.alsadex.with.music.activitiess.PhotoEditActivity;

public final class ThumbnailSelectListener implements View.OnClickListener {
    public final PhotoEditActivity.FilterAdapter adapter;
    public final int position;

    public ThumbnailSelectListener(PhotoEditActivity.FilterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        PhotoEditActivity editActivity = (PhotoEditActivity) PhotoEditActivity.currentActivity;
        editActivity.selectedFilterIndex = position;
        editActivity.previewImage.setImageBitmap(editActivity.originalBitmap);
        // The redraw lets each row read the new selectedFilterIndex.
        adapter.notifyDataSetChanged();
    }
}
