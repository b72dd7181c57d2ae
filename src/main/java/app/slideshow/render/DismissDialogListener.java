/*
 * Stateless dialog-button handler shared as INSTANCE. It dismisses whichever dialog raised the
 * click and ignores the button id.
 */
package app.slideshow.render;

import android.content.DialogInterface;

// Dismisses the dialog on click.
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
