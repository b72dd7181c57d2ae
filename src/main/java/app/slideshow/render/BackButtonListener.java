package app.slideshow.render;

import android.app.Activity;
import android.view.View;

/**
 * Passes a back-button view click to the activity's own back handling. Serves every screen whose
 * back button has no listener of its own (effect store, sticker store, created videos, text).
 */
public final class BackButtonListener implements View.OnClickListener {
    public final Activity activity;
    public BackButtonListener(Activity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) { activity.onBackPressed(); }
}
