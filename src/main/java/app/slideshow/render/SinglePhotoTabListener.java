/*
 * Click handler for the overlay tab: it resets the panels, tints the overlay icon and label with
 * the selected-menu color, and shows the effect panel.
 */
package app.slideshow.render;

import android.view.View;

import com.alsadex.with.music.activitiess.SinglePhotoEffectActivity;
import com.alsadex.with.music.photoanimation.R;

import app.util.StringUtils;

/** Shows the overlay effect tab in single photo effect mode. */
public final class SinglePhotoTabListener implements View.OnClickListener {

    public final SinglePhotoEffectActivity activity;

    public SinglePhotoTabListener(SinglePhotoEffectActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View view) {
        // Runs first, so the tint and visibility set below are applied after the reset.
        activity.resetPanels();
        StringUtils.tintIcon(activity, R.color.menuOptionSelected, activity.overlayButton);
        StringUtils.tintText(activity, R.color.menuOptionSelected, activity.overlayLabel);
        activity.effectPanel.setVisibility(View.VISIBLE);
    }
}
