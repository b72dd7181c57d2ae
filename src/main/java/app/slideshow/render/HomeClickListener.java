/*
 * Home button handler for the video preview screen. It clears the player's saved position for this
 * video and releases all players, then launches MainActivity.
 */
package app.slideshow.render;

import android.content.Intent;
import android.view.View;

import cn.jzvd.JZVideoPlayer;

import com.alsadex.with.music.activitiess.MainActivity;
import com.alsadex.with.music.activitiess.VideoPreviewPlayActivity;

// Releases the player and returns to the home screen.
public final class HomeClickListener implements View.OnClickListener {
    public final VideoPreviewPlayActivity activity;

    public HomeClickListener(VideoPreviewPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        JZVideoPlayer.clearSavedProgress(activity, activity.videoPath);
        JZVideoPlayer.releaseAllVideos();
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
        // finishAffinity also finishes the activities below this one in the task that share its
        // affinity.
        activity.finishAffinity();
    }
}
