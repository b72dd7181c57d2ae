/*
 * Shared, stateless button handler that cancels the dialog it is attached to, so that dialog's
 * cancel listener runs.
 */
package app.slideshow.render;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public static final DialogCancelListener INSTANCE = new DialogCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
