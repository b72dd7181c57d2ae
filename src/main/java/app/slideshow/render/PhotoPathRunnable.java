/*
 * Runnable that passes a file's path to the multi-photo activity through onFileReady when it runs.
 */
package app.slideshow.render;

import com.alsadex.with.music.activitiess.MultiplePhotosActivity;

import java.io.File;

// Hands the file's absolute path to the activity.
public class PhotoPathRunnable implements Runnable {
    public final MultiplePhotosActivity activity;
    public final File file;

    public PhotoPathRunnable(MultiplePhotosActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void run() {
        // getAbsolutePath is evaluated when run executes, not when the runnable is built.
        activity.onFileReady(file.getAbsolutePath());
    }
}
