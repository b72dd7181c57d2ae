/*
 * Switches the sticker category on the multiple-photos screen. The click marks only the clicked
 * folder entry as selected and opens that category by its folder name. It then refreshes both the
 * category strip and the content grid.
 */
package app.slideshow.render;

import android.view.View;

import java.io.File;

import com.alsadex.with.music.activitiess.MultiplePhotosActivity;

public final class SelectPhotoClickListener implements View.OnClickListener {

    public final MultiplePhotosActivity.StickerCategoryListAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        MultiplePhotosActivity.StickerCategoryListAdapter a = this.adapter;
        int pos = this.position;
        // The folder name is that of the folder that holds the item's thumb.png.
        String name = new File(a.outer.folders.get(pos).categoryName).getParentFile().getName();
        // Clearing every flag before setting pos leaves exactly one entry selected.
        for (int i = 0; i < a.outer.folders.size(); i++) {
            a.outer.folders.get(i).selected = false;
        }
        a.outer.folders.get(pos).selected = true;
        // For a categoryName of .../stickers/animals/thumb.png, openFolder receives animals.
        a.outer.openFolder(name);
        a.notifyDataSetChanged();
        a.outer.contentAdapter.notifyDataSetChanged();
    }

    public SelectPhotoClickListener(MultiplePhotosActivity.StickerCategoryListAdapter a, int position) {
        this.adapter = a;
        this.position = position;
    }
}
