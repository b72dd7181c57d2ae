/*
 * Closes the dialog it was built with when the view is tapped; the premium dialog's cancel button
 * uses it.
 */
package evnevia;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public DismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
