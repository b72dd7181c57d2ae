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
        // Reset first so only the text tab is highlighted. The sticker panel, where the text lands,
        // opens in place, with no new screen.
        activity.resetTabs();
        activity.fontButton.setColorFilter(activity.getResources().getColor(R.color.menuOptionSelected));
        activity.textTab.setTextColor(activity.getResources().getColor(R.color.menuOptionSelected));
        activity.stickerPanel.setVisibility(View.VISIBLE);
    }
}
