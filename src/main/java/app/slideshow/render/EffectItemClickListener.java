package app.slideshow.render;

import android.view.View;

import java.io.File;

import com.alsadex.with.music.activitiess.AddEffectInVideoActivity;

/**
 * Click handler for one entry in the effect list. It makes that entry the only selected one and
 * applies it.
 */
public final class EffectItemClickListener implements View.OnClickListener {
    public final AddEffectInVideoActivity.EffectAdapter adapter;
    public final int position;

    public EffectItemClickListener(AddEffectInVideoActivity.EffectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AddEffectInVideoActivity.EffectAdapter adapter = this.adapter;
        int position = this.position;
        // The pack's name is the folder that holds the item's thumb.png.
        String fName = new File(adapter.activity.effects.get(position).path).getParentFile().getName();
        // Clearing every flag first leaves exactly one entry selected.
        for (int i = 0; i < adapter.activity.effects.size(); i++) {
            adapter.activity.effects.get(i).selected = false;
        }
        adapter.activity.effects.get(position).selected = true;
        adapter.activity.selectEffect(fName);
        adapter.notifyDataSetChanged();
        adapter.activity.stickerAdapter.notifyDataSetChanged();
    }
}
