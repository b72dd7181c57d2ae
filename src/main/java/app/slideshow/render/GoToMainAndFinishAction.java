/*
 * Ad-completion callback that leaves the video preview for the main screen.
 */
package app.slideshow.render;

import android.content.Intent;

import app.ads.AdManager;
import com.alsadex.with.music.activitiess.MainActivity;
import com.alsadex.with.music.activitiess.VideoPreviewPlayActivity;

import java.util.Objects;

public final class GoToMainAndFinishAction implements AdManager.AdCompletionCallback {

    public final VideoPreviewPlayActivity activity;

    @Override
    public final void onComplete() {
        VideoPreviewPlayActivity a = this.activity;
        Objects.requireNonNull(a);
        a.startActivity(new Intent(a, MainActivity.class));
        // finishAffinity() closes this activity and those below it in the task that share its
        // affinity; the main screen, started just above, is not among them.
        a.finishAffinity();
    }

    public GoToMainAndFinishAction(VideoPreviewPlayActivity activity) {
        this.activity = activity;
    }
}
