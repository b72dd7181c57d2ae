/*
 * Click handler for the photo editor's text tab. It highlights the font button and text tab, then
 * opens TextAddingActivity.
 */
package app.slideshow.render;

import android.content.Intent;
import android.view.View;

import com.alsadex.with.music.activitiess.PhotoEditActivity;
import com.alsadex.with.music.activitiess.TextAddingActivity;
import com.alsadex.with.music.photoanimation.R;

public final class PhotoEditTextClickListener implements View.OnClickListener {
    public final PhotoEditActivity activity;

    public PhotoEditTextClickListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Tabs are reset first so only this tab stays tinted.
        activity.resetTabs();
        activity.fontButton.setColorFilter(activity.getResources().getColor(R.color.menuOptionSelected));
        activity.textTab.setTextColor(activity.getResources().getColor(R.color.menuOptionSelected));
        // The result comes back to the activity under request code 5555.
        activity.startActivityForResult(new Intent(activity, TextAddingActivity.class), 5555);
    }
}
