/*
 * Posted to show image-preparation progress on the multiple-photos screen from one progress and
 * max pair; while that screen has no progress dialog it changes nothing.
 */
package app.slideshow.render;

import com.alsadex.with.music.activitiess.MultiplePhotosActivity;

public class ProgressUpdateRunnable implements Runnable {

    public final MultiplePhotosActivity activity;
    public final int progress;
    public final int max;

    @Override
    public void run() {
        try {
            if (this.activity.progressDialog != null) {
                try {
                    // Integer percent: progress 3 of max 8 gives 300 / 8 = 37, shown as 37%
                    // followed by a space.
                    this.activity.progressPercentText.setText((this.progress * 100) / this.max + "% ");
                    this.activity.progressMessageText.setText("Please wait ! While your image is ready.");
                    this.activity.progressBar.setProgress((this.progress * 100) / this.max);
                } catch (Exception e) {
                    // A zero max throws ArithmeticException on the line above; this catch prints
                    // it and the views stay unchanged.
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public ProgressUpdateRunnable(MultiplePhotosActivity multiplePhotosActivity, int progress, int max) {
        this.activity = multiplePhotosActivity;
        this.progress = progress;
        this.max = max;
    }
}
