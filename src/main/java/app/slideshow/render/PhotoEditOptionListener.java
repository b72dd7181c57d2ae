/*
 * Switches the photo editor to the filter tab: it resets the tabs first, then tints the filter
 * button and label with the selected color and shows the filter list.
 */
package app.slideshow.render;

import android.view.View;

import com.alsadex.with.music.activitiess.PhotoEditActivity;
import com.alsadex.with.music.photoanimation.R;
import app.util.StringUtils;

public final class PhotoEditOptionListener implements View.OnClickListener {
    public final PhotoEditActivity activity;
    public PhotoEditOptionListener(PhotoEditActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        activity.resetTabs();
        StringUtils.tintTab(activity, R.color.menuOptionSelected, activity.addFilterButton);
        activity.filterText.setTextColor(activity.getResources().getColor(R.color.menuOptionSelected));
        activity.filterListLayout.setVisibility(View.VISIBLE);
    }
}
