/*
 * Reveals the result layout of the multiple-photos screen, then lets the screen fill it through
 * showResult(); it touches views, so it must run on the UI thread.
 */
package app.slideshow.render;

import android.view.View;

import com.alsadex.with.music.activitiess.MultiplePhotosActivity;

public final class ShowResultRunnable implements Runnable {

    public final MultiplePhotosActivity activity;

    @Override
    public final void run() {
        MultiplePhotosActivity a = this.activity;
        a.resultLayout.setVisibility(View.VISIBLE);
        a.showResult();
    }

    public ShowResultRunnable(MultiplePhotosActivity activity) {
        this.activity = activity;
    }
}
