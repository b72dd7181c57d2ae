/*
 * Opens the text-adding screen from the add-effect activity. Panels are reset and playback is
 * paused first, then TextAddingActivity starts for a result under request code 5555.
 */
package app.slideshow.render;

import android.content.Intent;
import android.view.View;

import com.alsadex.with.music.activitiess.AddEffectInVideoActivity;
import com.alsadex.with.music.activitiess.TextAddingActivity;

public final class AddEffectTextClickListener implements View.OnClickListener {

        public final AddEffectInVideoActivity activity;
        public AddEffectTextClickListener(AddEffectInVideoActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            activity.resetPanels();
            activity.playbackState.pause();
            activity.startActivityForResult(new Intent(activity, TextAddingActivity.class), 5555);
        }
    }
