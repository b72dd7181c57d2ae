/*
 * Back button handler that calls the activity's onBackPressed, so the on-screen button behaves
 * like the system back key.
 */
package app.slideshow.render;

import android.view.View;

import com.alsadex.with.music.activitiess.SinglePhotoEffectActivity;

public final class SinglePhotoBackClickListener implements View.OnClickListener {
    public final SinglePhotoEffectActivity activity;

    public SinglePhotoBackClickListener(SinglePhotoEffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
