/*
 * Click handler on the single-photo effect screen that brings up the effect panel. It calls
 * resetPanels() first, colours the overlay button and its label with menuOptionSelected, and makes
 * effectPanel visible. Unlike the sticker and text handlers, it leaves the playback controls as
 * they are.
 */
package app.slideshow.render;

import android.view.View;

import com.alsadex.with.music.activitiess.SinglePhotoEffectActivity;
import com.alsadex.with.music.photoanimation.R;

import app.util.StringUtils;

public final class ShowEffectsClickListener implements View.OnClickListener {

    public final SinglePhotoEffectActivity activity;

    @Override
    public final void onClick(View view) {
        SinglePhotoEffectActivity a = this.activity;
        a.resetPanels();
        StringUtils.highlightPhotoEffectIcon(a, R.color.menuOptionSelected, a.overlayButton);
        StringUtils.highlightPhotoEffectLabel(a, R.color.menuOptionSelected, a.overlayLabel);
        a.effectPanel.setVisibility(View.VISIBLE);
    }

    public ShowEffectsClickListener(SinglePhotoEffectActivity activity) {
        this.activity = activity;
    }
}
