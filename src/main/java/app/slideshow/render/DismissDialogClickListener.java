/*
 * View click handler bound to one Dialog at construction. Each click closes that dialog and does
 * nothing else.
 */
package app.slideshow.render;

import android.app.Dialog;
import android.view.View;

// Dismisses the dialog on click.
public final class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
