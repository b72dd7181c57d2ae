/*
 * Starts deletion of the videos selected in the created-videos list. With nothing selected it only
 * shows a toast. Otherwise, depending on the platform level, it either hands off to the activity
 * at once or first asks for confirmation.
 */
package app.slideshow.render;

import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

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
        // The click animation plays on every press, even when nothing is selected.
        AppPreferences.getInstance().animateClick(a.deleteButton);
        if (a.selectedVideos.size() == 0) {
            Toast.makeText(a, "Please Select Video", Toast.LENGTH_SHORT).show();
        } else if (Build.VERSION.SDK_INT >= 30) {
            // On API level 30 and above deleteSelectedVideos() is called without this class
            // showing any dialog.
            a.deleteSelectedVideos();
        } else {
            // Confirmation dialog, used only below API level 30; the Yes and No handlers are each
            // built with the activity.
            AlertDialog.Builder dialog = new AlertDialog.Builder(a);
            dialog.setMessage("Your video will be deleted permanently.\n\nAre you sure want to Delete ?");
            dialog.setTitle("Confirmation");
            MyCreatedVideosDialogListener yesListener = new MyCreatedVideosDialogListener(a);
            dialog.setPositiveButton("Yes", yesListener);
            DismissListener noListener = new DismissListener(a);
            dialog.setNegativeButton("No", noListener);
            dialog.create().show();
        }
    }

    public DeleteVideoClickListener(MyCreatedVideosActivity activity) {
        this.activity = activity;
    }
}
