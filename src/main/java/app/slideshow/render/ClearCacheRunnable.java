package app.slideshow.render;

import com.bumptech.glide.Glide;
import com.alsadex.with.music.activitiess.ReArrangePhotosActivity;

/** Clears Glide's disk cache; must run on a background thread. */
public final class ClearCacheRunnable implements Runnable {

    public final ReArrangePhotosActivity activity;

    public ClearCacheRunnable(ReArrangePhotosActivity activity) { this.activity = activity; }

    @Override
    public final void run() {
        // Glide throws if clearDiskCache runs on the main thread, so this must be posted to a
        // worker.
        Glide.get(activity).clearDiskCache();
    }
}
