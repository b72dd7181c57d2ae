/*
 * Ad-completion callback that opens the main screen from the multiple-photos screen without
 * finishing that screen.
 */
package app.slideshow.render;

import android.content.Intent;

import app.ads.AdManager;
import com.alsadex.with.music.activitiess.MainActivity;
import com.alsadex.with.music.activitiess.MultiplePhotosActivity;

import java.util.Objects;

public final class GoToMainFromPhotosAction implements AdManager.AdCompletionCallback {

    public final MultiplePhotosActivity activity;

    @Override
    public final void onComplete() {
        MultiplePhotosActivity a = this.activity;
        Objects.requireNonNull(a);
        a.startActivity(new Intent(a, MainActivity.class));
    }

    public GoToMainFromPhotosAction(MultiplePhotosActivity activity) {
        this.activity = activity;
    }
}
