/*
 * Text tab handler on the single-photo effect screen: it resets the panels, hides the playback
 * controls, tints the text tab's icon and label, and opens the text editor for a result under
 * request code 5555.
 */
package app.slideshow.render;

import android.content.Intent;
import android.view.View;

import com.alsadex.with.music.activitiess.SinglePhotoEffectActivity;
import com.alsadex.with.music.activitiess.TextAddingActivity;
import com.alsadex.with.music.photoanimation.R;

import app.util.StringUtils;

/** Opens the text-adding activity. */
public final class TextAddingOpenListener implements View.OnClickListener {

    public final SinglePhotoEffectActivity activity;

    public TextAddingOpenListener(SinglePhotoEffectActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View view) {
        activity.resetPanels();
        activity.playbackTask.hideControls();
        StringUtils.tintIcon(activity, R.color.menuOptionSelected, activity.ivTextButton);
        // The label is colored inline with the same selected-menu color, not through the helper
        // used for the icon.
        activity.textLabel.setTextColor(activity.getResources().getColor(R.color.menuOptionSelected));
        Intent intent = new Intent(activity, TextAddingActivity.class);
        activity.startActivityForResult(intent, 5555);
    }
}
