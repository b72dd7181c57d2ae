package app.slideshow.render;

import com.alsadex.with.music.activitiess.MultiplePhotosActivity;

/**
 * Posted by the frame renderers after every run that was not cancelled. For the preview it hides
 * the loading panel and plays the new frames; during an export (writeFrameList) the export goes on
 * from the frame list instead, and after an exit nothing is shown.
 */
public final class RenderFinishedRunnable implements Runnable {
    public final MultiplePhotosActivity activity;

    public RenderFinishedRunnable(MultiplePhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // An exit leaves no preview to play, and an export goes on from the frame list instead, so
        // neither flag shows anything.
        if (activity.isExiting || activity.writeFrameList) {
            return;
        }
        // The panel hides before the new frames start playing.
        new HidePanelRunnable(activity).run();
        new ShowResultRunnable(activity).run();
    }
}
