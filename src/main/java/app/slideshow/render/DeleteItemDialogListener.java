/*
 * Confirms removal of one photo from the rearrange grid. The dialog's positive button runs it with
 * the adapter and the row position captured when the dialog was built. That one index is removed
 * from the app-wide selectedItems, imagePaths and videoPaths, then the grid is refreshed.
 */
package app.slideshow.render;

import android.content.DialogInterface;

import com.alsadex.with.music.MyApplication;
import com.alsadex.with.music.activitiess.ReArrangePhotosActivity;

import java.util.Objects;

public final class DeleteItemDialogListener implements DialogInterface.OnClickListener {

    public final ReArrangePhotosActivity.PhotoAdapter adapter;
    public final int position;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int pos = this.position;
        Objects.requireNonNull(adapter);
        // Only the imagePaths size is checked; a position at or beyond it (for example 5 when four
        // paths remain after an earlier delete) does nothing.
        if (pos < MyApplication.instance.imagePaths.size()) {
            try {
                for (int i = 0; i < MyApplication.instance.imagePaths.size(); i++) {
                    MyApplication.instance.imagePaths.get(i);
                }
                MyApplication.instance.imagePaths.get(pos);
                MyApplication.instance.imagePaths.get(pos);
                // The gallery's selection (its count and strip) runs in step with imagePaths.
                MyApplication.instance.selectedItems.remove(pos);
                MyApplication.instance.imagePaths.remove(pos);
                // The grid shows videoPaths, which runs in step with imagePaths.
                MyApplication.instance.videoPaths.remove(pos);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                // Any failure during removal is printed and swallowed; removals already done stay
                // done and the grid is not refreshed.
                e.printStackTrace();
            }
        }
    }

    public DeleteItemDialogListener(ReArrangePhotosActivity.PhotoAdapter a, int index) {
        this.adapter = a;
        this.position = index;
    }
}
