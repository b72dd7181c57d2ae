/*
 * Ad-completion callback that opens the main screen from the video effects screen; this callback
 * does not finish the effects screen.
 */
package app.slideshow.render;

import android.content.Intent;

import app.ads.AdManager;
import com.alsadex.with.music.activitiess.AddEffectInVideoActivity;
import com.alsadex.with.music.activitiess.MainActivity;

import java.util.Objects;

public final class GoToMainAction implements AdManager.AdCompletionCallback {

    public final AddEffectInVideoActivity activity;

    @Override
    public final void onComplete() {
        AddEffectInVideoActivity a = this.activity;
        Objects.requireNonNull(a);
        a.startActivity(new Intent(a, MainActivity.class));
    }

    public GoToMainAction(AddEffectInVideoActivity activity) {
        this.activity = activity;
    }
}
