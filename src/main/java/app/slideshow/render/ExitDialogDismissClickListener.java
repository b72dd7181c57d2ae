/*
 * Dismisses the dialog it was built with when its view is tapped, and does nothing else.
 */
package app.slideshow.render;

import android.app.Dialog;
import android.view.View;

import com.alsadex.with.music.activitiess.MainActivity;

public class ExitDialogDismissClickListener implements View.OnClickListener {
        public final Dialog dialog;

        public ExitDialogDismissClickListener(MainActivity activity, Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }
