/*
 * Polls every 500 ms until the multiple-photos activity holds at least five selected images. It
 * then closes the progress dialog, resets the counter to zero and continues with the images.
 */
package app.slideshow.render;

import app.manager.AppPreferences;
import com.alsadex.with.music.activitiess.MultiplePhotosActivity;

public final class MultiplePhotosPollTask implements Runnable {
        public final MultiplePhotosActivity activity;

        public MultiplePhotosPollTask(MultiplePhotosActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void run() {
            if (activity.selectedImages.size() < 5) {
                // Removing activity.pollTask before reposting keeps only one copy queued; e.g.
                // with 3 images it reschedules, and with 5 it proceeds.
                activity.handler.removeCallbacks(activity.pollTask);
                activity.handler.postDelayed(activity.pollTask, 500);
            } else {
                activity.progressDialog.dismiss();
                activity.counterText.setText(AppPreferences.getInstance().formatCount(0));
                activity.proceedWithImages(activity);
                activity.startEditing();
            }
        }
    }
