package app.slideshow.render;

import android.view.View;

import com.alsadex.with.music.activitiess.PhotoEditActivity;
import com.alsadex.with.music.photoanimation.R;

public final class TextTabClickListener implements View.OnClickListener {
    public final PhotoEditActivity activity;

    public TextTabClickListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Reset first so only the panel tab is highlighted. The options panel opens in place, with
        // no new screen; the one tab of the editor with a panel of its own is the sticker tab.
        activity.resetTabs();
        activity.stickerButton.setColorFilter(activity.getResources().getColor(R.color.menuOptionSelected));
        activity.stickerText.setTextColor(activity.getResources().getColor(R.color.menuOptionSelected));
        activity.stickerPanel.setVisibility(View.VISIBLE);
    }
}
