package app.slideshow.render;

import com.alsadex.with.music.activitiess.AddEffectInVideoActivity;

/**
 * Posted to the UI thread by FfmpegRunnable once the fixed video is written; it starts the export
 * with its own progress dialog.
 */
public final class VideoFixDoneRunnable implements Runnable {
    public final AddEffectInVideoActivity activity;

    public VideoFixDoneRunnable(AddEffectInVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The dialog is shown before the export thread starts, so it is already up for the first
        // progress update.
        activity.exportDialog.show();
        new Thread(activity.new ExportTask()).start();
    }
}
