/*
 * Dismisses the one dialog it was built with whenever the clicked view is tapped.
 */
package app.slideshow.render;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public DialogDismissListener(Dialog dialog) { this.dialog = dialog; }

    @Override
    public final void onClick(View v) { dialog.dismiss(); }
}
