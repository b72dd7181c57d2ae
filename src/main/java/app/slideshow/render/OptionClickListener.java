/*
 * Click handler for the video editor's sticker option. It resets the panels through resetPanels,
 * then shows the sticker panel and tints its button and label as selected.
 */
package app.slideshow.render;

import android.view.View;

import com.alsadex.with.music.activitiess.AddEffectInVideoActivity;
import com.alsadex.with.music.photoanimation.R;

public final class OptionClickListener implements View.OnClickListener {
    public final AddEffectInVideoActivity activity;

    public OptionClickListener(AddEffectInVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The reset must come first, or it could clear the highlight set below.
        activity.resetPanels();
        activity.stickerPanel.setVisibility(View.VISIBLE);
        activity.stickerButton.setColorFilter(activity.getResources().getColor(R.color.menuOptionSelected));
        activity.stickerLabel.setTextColor(activity.getResources().getColor(R.color.menuOptionSelected));
    }
}
