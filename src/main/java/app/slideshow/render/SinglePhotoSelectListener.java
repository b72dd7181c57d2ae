package app.slideshow.render;

import android.view.View;

import com.alsadex.with.music.activitiess.SinglePhotoEffectActivity.SinglePhotoAdapter;

/** Selects a sticker category and switches the sticker list. */
public final class SinglePhotoSelectListener implements View.OnClickListener {

    public final SinglePhotoAdapter holder;
    public final int position;

    public SinglePhotoSelectListener(SinglePhotoAdapter holder, int position) {
        this.holder = holder; this.position = position;
    }

    @Override
    public final void onClick(View view) {
        String folder = holder.outer.stickerCategories.get(position).folderPath;
        // Index 7 is the eighth segment, so the path needs at least eight parts. For example,
        // "/a/b/c/d/e/f/g" splits with an empty first entry and gives "g".
        String[] stickersFolder = folder.split("/");
        String assetName = stickersFolder[7];

        // Clear every flag first so that exactly one category stays selected.
        for (int i = 0; i < holder.outer.stickerCategories.size(); ++i) {
            holder.outer.stickerCategories.get(i).isSelected = false;
        }

        holder.outer.stickerCategories.get(position).isSelected = true;
        holder.outer.loadStickers(stickersFolder[7]);

        // Refresh both lists so the new selection and the loaded stickers appear.
        holder.notifyDataSetChanged();
        holder.outer.effectPreviewHolder.notifyDataSetChanged();
    }
}
