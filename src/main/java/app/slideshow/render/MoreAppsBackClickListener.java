package app.slideshow.render;

import android.view.View;

import com.alsadex.with.music.activitiess.MoreAppActivity;

/**
 * Handles the back button click: navigates back in the activity.
 */
public class MoreAppsBackClickListener implements View.OnClickListener {

    public final MoreAppActivity activity;

    public MoreAppsBackClickListener(MoreAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Goes through onBackPressed(), so any back handling in the activity applies as with the
        // system key.
        activity.onBackPressed();
    }
}
