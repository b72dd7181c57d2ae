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
        // no new screen.
        activity.resetTabs();
        activity.panelTabIcon.setColorFilter(activity.getResources().getColor(R.color.menuOptionSelected));
        activity.panelTabLabel.setTextColor(activity.getResources().getColor(R.color.menuOptionSelected));
        activity.optionsPanel.setVisibility(View.VISIBLE);
    }
}
