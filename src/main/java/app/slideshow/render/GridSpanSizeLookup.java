package app.slideshow.render;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alsadex.with.music.activitiess.StickerStoreActivity;

/**
 * Sticker store grid of 2 columns: an ad row (type 0) takes both spans, a sticker pack (type 1)
 * one.
 */
public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final StickerStoreActivity activity;

    public GridSpanSizeLookup(StickerStoreActivity activity) { this.activity = activity; }

    @Override
    public int getSpanSize(int position) {
        // Any view type other than 0 takes one span. The 2 must match the manager's span count for
        // ads to fill the row.
        return activity.stickerAdapter.getItemViewType(position) == 0 ? 2 : 1;
    }
}
