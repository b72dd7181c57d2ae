package app.slideshow.render;

import android.view.View;

import s2.StringUtils;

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
        StringUtils.setImageTint(activity, R.color.menuOptionSelected, activity.panelTabIcon);
        activity.panelTabLabel.setTextColor(activity.getResources().getColor(R.color.menuOptionSelected));
        activity.optionsPanel.setVisibility(View.VISIBLE);
    }
}
