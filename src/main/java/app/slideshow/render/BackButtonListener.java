package app.slideshow.render;

import android.view.View;

import com.alsadex.with.music.activitiess.EffectStoreActivity;

/**
 * Passes a back-button view click to the store activity's own back handling.
 */
public final class BackButtonListener implements View.OnClickListener {
    public final EffectStoreActivity activity;
    public BackButtonListener(EffectStoreActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) { activity.onBackPressed(); }
}
