/*
 * Click handler for a sticker category. It marks only that category as selected, loads its
 * stickers and refreshes both the category list and the sticker list.
 */
package app.slideshow.render;

import android.view.View;

import java.io.File;

import com.alsadex.with.music.activitiess.PhotoEditActivity;

public final class StickerCategoryClickListener implements View.OnClickListener {
    public final PhotoEditActivity.StickerCategoryAdapter adapter;
    public final int position;

    public StickerCategoryClickListener(PhotoEditActivity.StickerCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Works on the static current PhotoEditActivity, not on the adapter's context.
        PhotoEditActivity photoEditActivity = (PhotoEditActivity) PhotoEditActivity.currentActivity;
        // The category name is the folder that holds the item's thumb.png.
        String categoryName = new File(photoEditActivity.stickerCategories.get(position).categoryName).getParentFile().getName();
        // Clearing every flag before setting one leaves exactly one category selected.
        for (int i = 0; i < photoEditActivity.stickerCategories.size(); i++) {
            photoEditActivity.stickerCategories.get(i).selected = false;
        }
        photoEditActivity.stickerCategories.get(position).selected = true;
        // For a thumb at .../hearts/thumb.png, the name passed is hearts.
        photoEditActivity.loadStickers(categoryName);
        // Both adapters are refreshed after loadStickers so the sticker list shows the new
        // category.
        adapter.notifyDataSetChanged();
        photoEditActivity.stickerAdapter.notifyDataSetChanged();
    }
}
