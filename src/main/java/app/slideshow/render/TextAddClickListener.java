/*
 * Text button handler for the effect screen. It resets the panels, pauses the preview and opens
 * TextAddingActivity for a result.
 */
package app.slideshow.render;

import android.content.Intent;
import android.view.View;

import com.alsadex.with.music.activitiess.AddEffectInVideoActivity;
import com.alsadex.with.music.activitiess.TextAddingActivity;

// Pauses the preview and opens the text screen.
public final class TextAddClickListener implements View.OnClickListener {
    public final AddEffectInVideoActivity activity;

    public TextAddClickListener(AddEffectInVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.resetPanels();
        activity.playbackState.pause();
        // The activity's onActivityResult receives request code 5555 when the text screen returns.
        activity.startActivityForResult(new Intent(activity, TextAddingActivity.class), 5555);
    }
}
