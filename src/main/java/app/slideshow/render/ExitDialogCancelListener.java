/*
 * A shared, stateless instance whose click cancels the dialog, whichever button was pressed.
 */
package app.slideshow.render;

import android.content.DialogInterface;

import com.alsadex.with.music.activitiess.SinglePhotoEffectActivity;

public final class ExitDialogCancelListener implements DialogInterface.OnClickListener {
    public static final ExitDialogCancelListener instance = new ExitDialogCancelListener();

    @Override
    public final void onClick(DialogInterface d, int i) {
        d.cancel();
    }
}
