/*
 * Ad completion callback that opens VideoPreviewPlayActivity for one of the user's created videos.
 * It passes the video's path plus back-press and title extras.
 */
package app.slideshow.render;

import android.content.Intent;

import app.ads.AdManager;

import com.alsadex.with.music.activitiess.MyCreatedVideosActivity;
import com.alsadex.with.music.activitiess.VideoPreviewPlayActivity;

public final class OpenPreviewCallback implements AdManager.AdCompletionCallback {
    public final MyCreatedVideosActivity.CreatedVideosAdapter adapter;
    public final int position;

    public OpenPreviewCallback(MyCreatedVideosActivity.CreatedVideosAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * The position is looked up in videos when the ad completes, not when the callback was
     * made.
     */
    @Override
    public final void onComplete() {
        // The adapter's context must be MyCreatedVideosActivity; any other context fails this cast
        // with an exception.
        MyCreatedVideosActivity activity = (MyCreatedVideosActivity) adapter.context;
        String filePath = activity.videos.get(position).path;
        Intent intent = new Intent(activity.getApplicationContext(), VideoPreviewPlayActivity.class);
        // Extras are looked up by key, so these names tie this call to the receiving screen.
        intent.putExtra("filepath", filePath);
        intent.putExtra("backpressed", true);
        intent.putExtra("activitytitle", "Video Preview");
        activity.startActivity(intent);
    }
}
