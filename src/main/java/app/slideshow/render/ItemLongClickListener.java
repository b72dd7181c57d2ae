/*
 * Starts dragging a photo row in the rearrange grid on long press by handing the row's view holder
 * to the screen that serves as the adapter's listener.
 */
package app.slideshow.render;

import android.view.View;

import com.alsadex.with.music.activitiess.ReArrangePhotosActivity;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final ReArrangePhotosActivity.PhotoAdapter adapter;
    public final ReArrangePhotosActivity.PhotoAdapter.PhotoViewHolder item;

    @Override
    public final boolean onLongClick(View view) {
        ReArrangePhotosActivity.PhotoAdapter a = this.adapter;
        ReArrangePhotosActivity.PhotoAdapter.PhotoViewHolder h = this.item;
        ((ReArrangePhotosActivity) a.listener).startDrag(h);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    public ItemLongClickListener(ReArrangePhotosActivity.PhotoAdapter a, ReArrangePhotosActivity.PhotoAdapter.PhotoViewHolder h) {
        this.adapter = a;
        this.item = h;
    }
}
