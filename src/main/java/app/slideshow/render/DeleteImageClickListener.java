/*
 * Delete-button handler for one photo row: it builds a yes/cancel confirmation dialog on the
 * adapter's activity and leaves the removal to a dialog listener bound to the same adapter and
 * position.
 */
package app.slideshow.render;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.alsadex.with.music.activitiess.ReArrangePhotosActivity.PhotoAdapter;

/** Asks for confirmation before removing an image from the list. */
public final class DeleteImageClickListener implements View.OnClickListener {

    public final PhotoAdapter holder;
    public final int position;

    public DeleteImageClickListener(PhotoAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(holder.activity);
        builder.setTitle("Alert!");
        builder.setMessage("Are you sure want to delete this image?");
        builder.setPositiveButton(android.R.string.yes,
                new DeleteItemDialogListener(holder, position));
        // Cancel goes to one shared listener instance; only the positive button carries the
        // position, so no removal happens on this path.
        builder.setNegativeButton(android.R.string.cancel,
                DismissDialogListener.INSTANCE);
        builder.create().show();
    }
}
