/*
 * Dialog-button handler that dismisses whichever dialog raised the click.
 */
package app.slideshow.render;

import android.content.DialogInterface;

import com.alsadex.with.music.activitiess.MyCreatedVideosActivity;

// Dismisses the dialog on click.
public class DismissListener implements DialogInterface.OnClickListener {
    /**
     * The activity argument is accepted but not kept, so the handler holds no state.
     */
    public DismissListener(MyCreatedVideosActivity activity) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
