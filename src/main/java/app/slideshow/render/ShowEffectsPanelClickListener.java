/*
 * Click handler on the video effects screen that opens the effects panel. It does the same steps
 * as ShowEffectsOptionsClickListener: resetPanels(), then the effects icon and label are
 * highlighted with menuOptionSelected, then effectsPanel becomes visible.
 */
package app.slideshow.render;

import android.view.View;

import com.alsadex.with.music.activitiess.AddEffectInVideoActivity;
import com.alsadex.with.music.photoanimation.R;

import app.util.StringUtils;

public final class ShowEffectsPanelClickListener implements View.OnClickListener {

    public final AddEffectInVideoActivity activity;

    @Override
    public final void onClick(View view) {
        AddEffectInVideoActivity a = this.activity;
        a.resetPanels();
        StringUtils.highlightVideoEffectIcon(a, R.color.menuOptionSelected, a.effectsButton);
        StringUtils.highlightVideoEffectLabel(a, R.color.menuOptionSelected, a.effectsLabel);
        a.effectsPanel.setVisibility(View.VISIBLE);
    }

    public ShowEffectsPanelClickListener(AddEffectInVideoActivity activity) {
        this.activity = activity;
    }
}
