package app.slideshow.render;

import android.view.View;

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
        // Index 7 is the eighth segment, so the path needs at least eight parts. For example,
        // "/a/b/c/d/e/f/g" splits with an empty first entry and gives "g".
        String[] stickersFolder = folder.split("/");
        String assetName = stickersFolder[7];

        // Clear every flag first so that exactly one category stays selected.
        for (int i = 0; i < outer.stickerCategories.size(); ++i) {
            outer.stickerCategories.get(i).selected = false;
        }

        outer.stickerCategories.get(position).selected = true;
        outer.loadStickers(stickersFolder[7]);

        // Refresh both lists so the new selection and the loaded stickers appear.
        holder.notifyDataSetChanged();
        outer.effectPreviewHolder.notifyDataSetChanged();
    }
}
