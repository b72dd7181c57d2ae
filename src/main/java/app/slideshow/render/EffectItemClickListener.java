/*
 * Handles a tap on a sticker-pack thumbnail: it marks only that pack as selected, passes its
 * folder name to selectStickerPack, and refreshes both the pack list and the sticker grid.
 */
package app.slideshow.render;

import android.view.View;

import java.io.File;

import com.alsadex.with.music.activitiess.AddEffectInVideoActivity;

public final class EffectItemClickListener implements View.OnClickListener {
    public final AddEffectInVideoActivity.StickerPackAdapter adapter;
    public final int position;

    public EffectItemClickListener(AddEffectInVideoActivity.StickerPackAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int position = this.position;
        // The pack's name is the folder that holds the item's thumb.png.
        String fName = new File(adapter.activity.stickerPacks.get(position).path).getParentFile().getName();
        // Every pack is cleared first, so exactly one stays selected after the tap.
        for (int i = 0; i < adapter.activity.stickerPacks.size(); i++) {
            adapter.activity.stickerPacks.get(i).selected = false;
        }
        adapter.activity.stickerPacks.get(position).selected = true;
        adapter.activity.selectStickerPack(fName);
        adapter.notifyDataSetChanged();
        adapter.activity.stickerAdapter.notifyDataSetChanged();
    }
}
