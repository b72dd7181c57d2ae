/*
 * Index listener for the multi-photo screen. It pauses playback and records the chosen index, plus
 * whether it is one of two default values. It then applies the selection at once or leaves it
 * pending.
 */
package app.slideshow.render;

import app.manager.IndexListener;

import com.alsadex.with.music.activitiess.MultiplePhotosActivity;

// Stores the selected index on the activity and applies it now or marks it as pending.
public class ProgressCallback implements IndexListener {
    public final MultiplePhotosActivity activity;

    public ProgressCallback(MultiplePhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexSelected(int index) {
        activity.pausePlayback();
        try {
            // applyOnSelect is consumed here, so only one selection is applied immediately and
            // later ones are marked pending.
            if (activity.applyOnSelect) {
                // Indices 0 and 19 set isDefaultSelection to true; any other index sets it to
                // false.
                if (index != 19 && index != 0) {
                    activity.isDefaultSelection = false;
                    activity.selectedIndex = index;
                    activity.applyOnSelect = false;
                } else {
                    activity.isDefaultSelection = true;
                    activity.selectedIndex = index;
                    activity.applyOnSelect = false;
                }
                activity.applySelection();
            } else {
                if (index != 19 && index != 0) {
                    activity.isDefaultSelection = false;
                    activity.selectedIndex = index;
                    activity.selectionPending = true;
                } else {
                    activity.isDefaultSelection = true;
                    activity.selectedIndex = index;
                    activity.selectionPending = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
