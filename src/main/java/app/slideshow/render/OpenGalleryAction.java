/*
 * Ad-completion callback that opens the gallery screen from the activity held by its
 * ChooseAppOptionCallback owner.
 */
package app.slideshow.render;

import android.content.Intent;

import app.ads.AdManager;
import com.alsadex.with.music.Gallery.GalleryActivity;

public final class OpenGalleryAction implements AdManager.AdCompletionCallback {

    public final ChooseAppOptionCallback owner;

    @Override
    public final void onComplete() {
        ChooseAppOptionCallback l = this.owner;
        // The owner's activity is read when the ad completes, not when this object is built.
        l.activity.startActivity(new Intent(l.activity, GalleryActivity.class));
    }

    public OpenGalleryAction(ChooseAppOptionCallback launcher) {
        this.owner = launcher;
    }
}
