/*
 * Starts dragging a photo row as soon as the row is touched, handing its view holder to the
 * rearrange screen.
 */
package app.slideshow.render;

import android.view.MotionEvent;
import android.view.View;

import com.alsadex.with.music.activitiess.ReArrangePhotosActivity;

public final class ItemTouchListener implements View.OnTouchListener {

    public final ReArrangePhotosActivity.PhotoAdapter adapter;
    public final ReArrangePhotosActivity.PhotoAdapter.PhotoViewHolder item;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        ReArrangePhotosActivity.PhotoAdapter a = this.adapter;
        ReArrangePhotosActivity.PhotoAdapter.PhotoViewHolder h = this.item;
        ((ReArrangePhotosActivity) a.listener).startDrag(h);
        // Returning true consumes each event, so the view's own click and long-click handling do
        // not run.
        return true;
    }

    public ItemTouchListener(ReArrangePhotosActivity.PhotoAdapter a, ReArrangePhotosActivity.PhotoAdapter.PhotoViewHolder h) {
        this.adapter = a;
        this.item = h;
    }
}
