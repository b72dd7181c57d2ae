package app.slideshow.render;

import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;

import com.alsadex.with.music.activitiess.MyCreatedVideosActivity;

import app.manager.AppPreferences;

import java.util.Objects;

/**
 * Handles delete button click: confirms deletion for selected videos.
 */
public final class DeleteVideoClickListener implements View.OnClickListener {

    public final MyCreatedVideosActivity activity;

    @Override
    public final void onClick(View view) {
        MyCreatedVideosActivity a = this.activity;
        Objects.requireNonNull(a);
        AppPreferences.getInstance().animateClick(a.deleteButton);
        // An empty selection only shows a toast and deletes nothing.
        if (a.selectedVideos.size() == 0) {
            Toast.makeText(a, "Please Select Video", Toast.LENGTH_SHORT).show();
        } else if (Build.VERSION.SDK_INT >= 30) {
            a.deleteSelectedVideos();
        } else {
            // Below API 30 the user confirms first. Yes and No each get a listener bound to this
            // activity.
            g.g_2.a_2 dialog = new g.g_2.a_2(a);
            AlertController.AlertParams params = dialog.a;
            params.mMessage = "Your video will be deleted permanently.\n\nAre you sure want to Delete ?";
            params.mTitle = "Confirmation";
            ConfirmDeleteListener yesListener = new ConfirmDeleteListener(a);
            params.mPositiveButtonText = "Yes";
            params.mPositiveButtonListener = yesListener;
            CancelDeleteListener noListener = new CancelDeleteListener(a);
            params.mNegativeButtonText = "No";
            params.mNegativeButtonListener = noListener;
            // Nothing is deleted until the Yes listener runs.
            dialog.a().show();
        }
    }

    public DeleteVideoClickListener(MyCreatedVideosActivity activity) {
        this.activity = activity;
    }
}
