/*
 * Writes a count to the multiple-photos counter label, formatted by AppPreferences.formatCount
 * from the index fixed at construction. Each task instance always writes that same value.
 */
package app.slideshow.render;

import app.manager.AppPreferences;
import com.alsadex.with.music.activitiess.MultiplePhotosActivity;

public final class MultiplePhotosCounterTask implements Runnable {
    public final MultiplePhotosActivity activity;
    public final int index;

    public MultiplePhotosCounterTask(MultiplePhotosActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void run() {
        activity.counterText.setText(AppPreferences.getInstance().formatCount(index));
    }
}
