package app.slideshow.render;

import android.view.View;

import com.alsadex.with.music.activitiess.SinglePhotoEffectActivity;

/**
 * The on-screen back button behaves like the system back key.
 */
public final class BackClickListener3 implements View.OnClickListener {
    public final SinglePhotoEffectActivity activity;

    public BackClickListener3(SinglePhotoEffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
