/*
 * When the dialog is dismissed, asks MainActivity to load more apps, but only while the given
 * layout is visible.
 */
package app.slideshow.render;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import com.alsadex.with.music.activitiess.MainActivity;

public class LayoutDismissListener implements DialogInterface.OnDismissListener {

    public final MainActivity activity;
    public final LinearLayout layout;

    public LayoutDismissListener(MainActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Visibility is checked at dismiss time, not at creation. A hidden or gone layout means
        // nothing is loaded.
        if (layout.getVisibility() == View.VISIBLE) {
            activity.loadMoreApps();
        }
    }
}
