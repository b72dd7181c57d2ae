/*
 * Click handler on the video effects screen that brings up its effects panel. resetPanels() runs
 * first, then the effects button and label are coloured with menuOptionSelected and effectsPanel
 * is made visible.
 */
package app.slideshow.render;

import android.view.View;

import com.alsadex.with.music.activitiess.AddEffectInVideoActivity;
import com.alsadex.with.music.photoanimation.R;

import app.util.StringUtils;

public final class ShowEffectsOptionsClickListener implements View.OnClickListener {

    public final AddEffectInVideoActivity activity;

    @Override
    public final void onClick(View view) {
        AddEffectInVideoActivity a = this.activity;
        a.resetPanels();
        StringUtils.highlightVideoEffectIcon(a, R.color.menuOptionSelected, a.effectsButton);
        StringUtils.highlightVideoEffectLabel(a, R.color.menuOptionSelected, a.effectsLabel);
        a.effectsPanel.setVisibility(View.VISIBLE);
    }

    public ShowEffectsOptionsClickListener(AddEffectInVideoActivity activity) {
        this.activity = activity;
    }
}
