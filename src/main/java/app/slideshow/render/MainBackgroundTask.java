package app.slideshow.render;

import com.bumptech.glide.Glide;
import com.alsadex.with.music.activitiess.MainActivity;

/**
 * Run on its own thread when the main screen is created: clears Glide's disk cache, which Glide
 * allows only off the main thread (the same job ReArrangePhotosActivity starts the same way).
 */
public final class MainBackgroundTask implements Runnable {

    public final MainActivity activity;

    public MainBackgroundTask(MainActivity activity) { this.activity = activity; }

    @Override
    public final void run() {
        // Calling this on the main thread throws IllegalArgumentException. It blocks until the
        // cache is cleared.
        Glide.get(activity).clearDiskCache();
    }
}
