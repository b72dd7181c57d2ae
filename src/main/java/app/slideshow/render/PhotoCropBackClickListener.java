package app.slideshow.render;

import android.view.View;

import com.alsadex.with.music.activitiess.PhotoCropActivity;

/**
 * Click listener for the photo crop back button, delegates to onBackPressed().
 */
public final class PhotoCropBackClickListener implements View.OnClickListener {

    public final PhotoCropActivity activity;

    @Override
    public final void onClick(View view) {
        // Same path as the system back key, so any back handling in the activity applies.
        activity.onBackPressed();
    }

    public PhotoCropBackClickListener(PhotoCropActivity activity) {
        this.activity = activity;
    }
}
