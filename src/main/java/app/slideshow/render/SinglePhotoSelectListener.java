package app.slideshow.render;

import android.view.View;

import java.io.File;

import com.alsadex.with.music.activitiess.SinglePhotoEffectActivity;

/** Selects a sticker category and switches the sticker list. */
public final class SinglePhotoSelectListener implements View.OnClickListener {

    public final SinglePhotoEffectActivity.StickerAdapter holder;
    public final int position;

    public SinglePhotoSelectListener(SinglePhotoEffectActivity.StickerAdapter holder, int position) {
        this.holder = holder; this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The rows are inflated with the activity's own inflater, so the view's context is the
        // activity that holds this adapter.
        SinglePhotoEffectActivity outer = (SinglePhotoEffectActivity) view.getContext();
        String folder = outer.stickerCategories.get(position).categoryName;
        // The category name is the folder that holds the item's thumb.png.
        String assetName = new File(folder).getParentFile().getName();

        // Clear every flag first so that exactly one category stays selected.
        for (int i = 0; i < outer.stickerCategories.size(); ++i) {
            outer.stickerCategories.get(i).selected = false;
        }

        outer.stickerCategories.get(position).selected = true;
        outer.loadStickers(assetName);

        // Refresh both lists so the new selection and the loaded stickers appear.
        holder.notifyDataSetChanged();
        outer.effectPreviewHolder.notifyDataSetChanged();
    }
}
