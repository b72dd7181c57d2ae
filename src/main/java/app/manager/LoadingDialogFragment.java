package app.manager;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.alsadex.with.music.photoanimation.R;

import java.util.Objects;

@SuppressLint({"ValidFragment"})
public class LoadingDialogFragment extends DialogFragment {
    public Dialog dialog = null;
    public TextView messageView;

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requestFeature(1), no title, has to run before any content is set.
        this.dialog = super.onCreateDialog(savedInstanceState);
        ((Window) Objects.requireNonNull(this.dialog.getWindow())).requestFeature(1);
        // A transparent window background lets the layout's own background show.
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.dialog.setContentView(R.layout.load_dialog);
        // Full width and content-sized height.
        this.dialog.getWindow().setLayout(-1, -2);
        this.messageView = (TextView) this.dialog.findViewById(R.id.text);
        this.messageView.setText("Loading Ad...");
        return this.dialog;
    }
}
