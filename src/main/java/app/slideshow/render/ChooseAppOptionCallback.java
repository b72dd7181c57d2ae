/*
 * Holds a ChooseAppOptionActivity as a RatioDialogFragment ratio-chosen listener; it declares only
 * this field and constructor.
 */
package app.slideshow.render;

import app.manager.RatioDialogFragment;
import com.alsadex.with.music.activitiess.ChooseAppOptionActivity;

public class ChooseAppOptionCallback implements RatioDialogFragment.OnRatioChosenListener {
    public final ChooseAppOptionActivity activity;

    public ChooseAppOptionCallback(ChooseAppOptionActivity activity) {
        this.activity = activity;
    }
}
