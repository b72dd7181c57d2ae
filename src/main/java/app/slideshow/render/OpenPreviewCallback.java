package app.slideshow.render;

import android.content.Intent;

import app.ads.AdManager;

import com.alsadex.with.music.activitiess.MyCreatedVideosActivity;
import com.alsadex.with.music.activitiess.VideoPreviewPlayActivity;

public final class OpenPreviewCallback implements AdManager.AdCompletionCallback {
    public final MyCreatedVideosActivity.VideoGridAdapter adapter;
    public final int position;

    public OpenPreviewCallback(MyCreatedVideosActivity.VideoGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * The position is looked up in videoList when the ad completes, not when the callback was
     * made.
     */
    @Override
    public final void onComplete() {
        MyCreatedVideosActivity activity = adapter.this$0;
        String filePath = activity.videoList.get(position).filePath;
        Intent intent = new Intent(activity.getApplicationContext(), VideoPreviewPlayActivity.class);
        // These extra keys must match the names VideoPreviewPlayActivity reads.
        intent.putExtra("filepath", filePath);
        intent.putExtra("backpressed", true);
        intent.putExtra("activitytitle", "Video Preview");
        activity.startActivity(intent);
    }
}
