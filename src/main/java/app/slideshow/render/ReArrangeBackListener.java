/*
 * Back button handler for the re-arrange screen. It calls the activity's own onBackPressed, so any
 * override there applies.
 */
package app.slideshow.render;

import android.view.View;

import com.alsadex.with.music.activitiess.ReArrangePhotosActivity;

// Goes back from the re-arrange screen.
public final class ReArrangeBackListener implements View.OnClickListener {
    public final ReArrangePhotosActivity activity;

    public ReArrangeBackListener(ReArrangePhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
