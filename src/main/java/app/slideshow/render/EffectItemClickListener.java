package app.slideshow.render;

import android.view.View;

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
        // split("/")[7] is the eighth segment. "/a/b/c/d/e/f/g" gives "g", because the leading
        // slash yields an empty first element. Shorter paths throw.
        String fName = adapter.activity.effects.get(position).path.split("/")[7];
        // Clearing every flag first leaves exactly one entry selected.
        for (int i = 0; i < adapter.activity.effects.size(); i++) {
            adapter.activity.effects.get(i).selected = false;
        }
        adapter.activity.effects.get(position).selected = true;
        adapter.activity.selectEffect(String.valueOf(adapter.activity.effects.get(position).path.split("/")[7]));
        adapter.notifyDataSetChanged();
        adapter.activity.stickerAdapter.notifyDataSetChanged();
    }
}
