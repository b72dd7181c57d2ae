/*
 * Dialog fragment that shows a full-width loading box reading "Loading Ad...". onCreateDialog
 * takes the dialog that the base class builds, styles its window, inflates load_dialog, and keeps
 * the dialog and its text view in fields.
 */
package app.manager;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.alsadex.with.music.photoanimation.R;

import java.util.Objects;

@SuppressLint({"ValidFragment"})
public class LoadingDialogFragment extends DialogFragment {
    public Dialog dialog = null;
    public TextView messageView;

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // No title, which has to be requested before any content is set.
        this.dialog = super.onCreateDialog(savedInstanceState);
        // Objects.requireNonNull throws at once if the dialog has no window, instead of failing on
        // a later window call.
        Objects.requireNonNull(this.dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the inflated layout visible.
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.dialog.setContentView(R.layout.load_dialog);
        // The width matches the parent and the height wraps the content; this is set after
        // setContentView so the layout is in place.
        this.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.messageView = (TextView) this.dialog.findViewById(R.id.text);
        this.messageView.setText("Loading Ad...");
        return this.dialog;
    }
}
