/*
 * Switches the single-photo effect screen to text adding. It clears the other panels, hides the
 * playback controls, highlights the text tool's icon and label, and opens the text editor for a
 * result.
 */
package app.slideshow.render;

import android.content.Intent;
import android.view.View;

import com.alsadex.with.music.activitiess.SinglePhotoEffectActivity;
import com.alsadex.with.music.activitiess.TextAddingActivity;
import com.alsadex.with.music.photoanimation.R;

import app.util.StringUtils;

public final class OpenTextAddingClickListener implements View.OnClickListener {

    public final SinglePhotoEffectActivity activity;

    @Override
    public final void onClick(View view) {
        SinglePhotoEffectActivity a = this.activity;
        a.resetPanels();
        a.playbackTask.hideControls();
        StringUtils.highlightPhotoEffectIcon(a, R.color.menuOptionSelected, a.ivTextButton);
        a.textLabel.setTextColor(a.getResources().getColor(R.color.menuOptionSelected));
        // The text screen's result returns to this activity's onActivityResult with request code
        // 5555.
        a.startActivityForResult(new Intent(a, TextAddingActivity.class), 5555);
    }

    public OpenTextAddingClickListener(SinglePhotoEffectActivity a) {
        this.activity = a;
    }
}
