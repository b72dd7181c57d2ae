package app.slideshow.render;

import android.view.View;

import com.alsadex.with.music.activitiess.MultiplePhotosActivity;
import com.alsadex.with.music.activitiess.MultiplePhotosActivity.PhotoAdapter;
import com.alsadex.with.music.activitiess.MultiplePhotosActivity.PhotoAdapter.PhotoViewHolder;
import com.alsadex.with.music.photoanimation.R;

/** Selects a slideshow interval and refreshes the list. */
public final class FontSizeClickListener implements View.OnClickListener {

    public final PhotoAdapter holder;
    public final PhotoViewHolder item;
    public final float size;

    public FontSizeClickListener(PhotoAdapter holder, PhotoViewHolder item, float size) {
        this.holder = holder; this.item = item; this.size = size;
    }

    @Override
    public final void onClick(View view) {
        item.label.setTextColor(holder.outer.getResources().getColor(R.color.white));
        MultiplePhotosActivity activity = holder.outer;
        // size is stored as the slide duration, and the next two calls must follow for the new
        // timing to take effect.
        activity.slideDuration = size;
        activity.applySlideDuration();
        holder.outer.restartPreview();
        // The duration now counts as user-chosen, and the refresh redraws every item's label.
        holder.outer.isDefaultDuration = false;
        holder.notifyDataSetChanged();
    }
}
