/*
 * Routes a click on the photo editor's back view to the activity's onBackPressed, so it acts like
 * the system back key.
 */
package app.slideshow.render;

import android.view.View;

import com.alsadex.with.music.activitiess.PhotoEditActivity;

public class PhotoEditBackListener implements View.OnClickListener {
    public final PhotoEditActivity activity;

    public PhotoEditBackListener(PhotoEditActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) { activity.onBackPressed(); }
}
