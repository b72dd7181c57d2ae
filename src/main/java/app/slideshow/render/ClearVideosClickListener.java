/*
 * Cancel handler for the created-videos list: it animates the cancel button, hides the delete and
 * cancel buttons, turns off selection mode, empties the selection and redraws the list.
 */
package app.slideshow.render;

import android.view.View;

import com.alsadex.with.music.activitiess.MyCreatedVideosActivity;

import java.util.ArrayList;

import app.manager.AppPreferences;

/** Leaves videos-selection mode and resets the selection. */
public final class ClearVideosClickListener implements View.OnClickListener {

    public final MyCreatedVideosActivity activity;

    public ClearVideosClickListener(MyCreatedVideosActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View view) {
        AppPreferences.getInstance().animateClick(activity.cancelButton);
        activity.deleteButton.setVisibility(View.GONE);
        activity.cancelButton.setVisibility(View.GONE);
        activity.isSelectionMode = false;
        // A new empty list replaces the old one instead of clearing it, so any other reference to
        // the old list keeps its contents.
        activity.selectedVideos = new ArrayList<>();
        // Every row is rebound so the rows redraw with selection mode now off.
        activity.adapter.notifyDataSetChanged();
    }
}
