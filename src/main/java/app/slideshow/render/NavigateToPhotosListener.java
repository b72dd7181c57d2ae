/*
 * Ad completion callback for the re-arrange screen that launches MultiplePhotosActivity.
 */
package app.slideshow.render;

import android.content.Intent;

import app.ads.AdManager;
import com.alsadex.with.music.activitiess.MultiplePhotosActivity;
import com.alsadex.with.music.activitiess.ReArrangePhotosActivity;

import java.util.Objects;

// Opens the photos screen once the ad flow completes.
public final class NavigateToPhotosListener implements AdManager.AdCompletionCallback {
    public final ReArrangePhotosActivity activity;

    public NavigateToPhotosListener(ReArrangePhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        Objects.requireNonNull(activity);
        // The re-arrange activity is not finished here, so it stays on the back stack beneath the
        // new screen.
        activity.startActivity(new Intent(activity, MultiplePhotosActivity.class));
    }
}
