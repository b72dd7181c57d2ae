/*
 * Shared, stateless dialog button handler that cancels the dialog it is attached to, whichever
 * button was pressed.
 */
package app.slideshow.render;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {

    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // cancel() rather than dismiss() also fires the dialog's OnCancelListener, if one is set.
        dialog.cancel();
    }
}
