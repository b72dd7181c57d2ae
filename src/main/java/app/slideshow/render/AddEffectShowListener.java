/*
 * Click handler for the effects tab that clears whatever panel is open, shows the effects panel,
 * and tints this tab's icon and label with the selected-menu color.
 */
package app.slideshow.render;

import android.view.View;

import com.alsadex.with.music.activitiess.AddEffectInVideoActivity;
import com.alsadex.with.music.photoanimation.R;

import app.util.StringUtils;

/** Shows the overlay panel and updates tab tints. */
public final class AddEffectShowListener implements View.OnClickListener {

    public final AddEffectInVideoActivity activity;

    public AddEffectShowListener(AddEffectInVideoActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View view) {
        // Runs before the panel and tints are set, so the reset cannot undo them for this tab.
        activity.resetPanels();
        activity.effectsPanel.setVisibility(View.VISIBLE);
        StringUtils.highlightVideoEffectIcon(activity, R.color.menuOptionSelected, activity.effectsButton);
        StringUtils.tintLabel(activity, R.color.menuOptionSelected, activity.effectsLabel);
    }
}
