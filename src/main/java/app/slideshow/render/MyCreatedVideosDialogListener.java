/*
 * Confirm handler for deleting videos. It closes the dialog, then asks the activity to delete the
 * videos currently selected there.
 */
package app.slideshow.render;

import android.content.DialogInterface;

import com.alsadex.with.music.activitiess.MyCreatedVideosActivity;

// Dismisses the dialog and deletes the selected videos.
public class MyCreatedVideosDialogListener implements DialogInterface.OnClickListener {
    public final MyCreatedVideosActivity activity;

    public MyCreatedVideosDialogListener(MyCreatedVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is ignored, and the dialog is dismissed before deletion starts.
        dialog.dismiss();
        activity.deleteSelectedVideos();
    }
}
