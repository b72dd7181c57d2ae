/*
 * Runnable that opens the rearrange-photos screen from the gallery activity it holds, with no
 * extras in the intent.
 */
package gallery;

import android.app.Activity;
import android.content.Intent;

import com.alsadex.with.music.Gallery.GalleryActivity;
import com.alsadex.with.music.activitiess.ReArrangePhotosActivity;

import java.util.Objects;

/**
 * LAUNCHE REARRANGE ACTIVITY
 */
public class ReArrangeLauncher implements Runnable {
    public final GalleryActivity activity;

    public ReArrangeLauncher(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Activity activity = this.activity;
        // Throws NullPointerException before anything starts if the launcher was built with a null
        // activity.
        Objects.requireNonNull(activity);
        activity.startActivity(new Intent(activity, ReArrangePhotosActivity.class));
    }
}
