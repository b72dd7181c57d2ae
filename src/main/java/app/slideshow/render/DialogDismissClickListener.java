/*
 * View click handler that dismisses a given dialog. Unlike cancel, dismiss does not trigger the
 * dialog's cancel listener.
 */
package app.slideshow.render;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
