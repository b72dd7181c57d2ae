/*
 * Makes a click on the video preview screen's back control act like the system Back action by
 * calling that screen's onBackPressed().
 */
package app.slideshow.render;

import android.view.View;

import com.alsadex.with.music.activitiess.VideoPreviewPlayActivity;

public final class VideoPreviewBackClickListener implements View.OnClickListener {

    public final VideoPreviewPlayActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public VideoPreviewBackClickListener(VideoPreviewPlayActivity activity) {
        this.activity = activity;
    }
}
