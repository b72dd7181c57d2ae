/*
 * Row click handler in the duration list: it whitens the row label, stores the row's value as the
 * activity's slide duration, applies it, restarts the preview, clears the default-duration flag
 * and redraws the list.
 */
package app.slideshow.render;

import android.view.View;

import com.alsadex.with.music.activitiess.MultiplePhotosActivity;
import com.alsadex.with.music.activitiess.MultiplePhotosActivity.DurationAdapter;
import com.alsadex.with.music.activitiess.MultiplePhotosActivity.DurationAdapter.DurationViewHolder;
import com.alsadex.with.music.photoanimation.R;

/** Selects a slideshow interval and refreshes the list. */
public final class FontSizeClickListener implements View.OnClickListener {

    public final DurationAdapter holder;
    public final DurationViewHolder item;
    /**
     * The value this row stands for; a click copies it into slideDuration.
     */
    public final float size;

    public FontSizeClickListener(DurationAdapter holder, DurationViewHolder item, float size) {
        this.holder = holder; this.item = item; this.size = size;
    }

    @Override
    public final void onClick(View view) {
        item.label.setTextColor(holder.outer.getResources().getColor(R.color.white));
        MultiplePhotosActivity activity = holder.outer;
        activity.slideDuration = size;
        activity.applySlideDuration();
        // Runs after applySlideDuration, so the preview restarts only once the new value is in
        // place.
        holder.outer.restartPreview();
        holder.outer.isDefaultDuration = false;
        // A full redraw rebinds every row against the new duration, not only the clicked one.
        holder.notifyDataSetChanged();
    }
}
