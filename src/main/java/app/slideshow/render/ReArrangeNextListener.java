/*
 * Checks how many images were chosen before copying them. Fewer than 2 or more than 50 shows a
 * toast and restores the Next button. A valid count hides Next, shows the progress bar and posts
 * PhotoCopyTask to run 50 ms later.
 */
package app.slideshow.render;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import app.manager.AppPreferences;
import com.alsadex.with.music.MyApplication;
import com.alsadex.with.music.activitiess.ReArrangePhotosActivity;

public final class ReArrangeNextListener implements View.OnClickListener {
    public final ReArrangePhotosActivity activity;
    public ReArrangeNextListener(ReArrangePhotosActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        // With 1 image, the first check fails and the minimum message stays; with 51, the second
        // check fails after the message has switched to the maximum one; 2 and 50 both pass.
        boolean validCount = MyApplication.instance.imagePaths.size() >= 2;
        String errorMsg = "Please Add atleast 2 Images";
        if (validCount) {
            validCount = MyApplication.instance.imagePaths.size() <= 50;
            errorMsg = "Max 50 Images";
            if (validCount) {
                for (String path : MyApplication.instance.videoPaths) {}
                AppPreferences.getInstance().animateClick(activity.nextButton);
                activity.nextButton.setVisibility(View.GONE);
                activity.progressBar.setVisibility(View.VISIBLE);
                // The Handler is bound to the click's main thread; posting rather than running
                // inline lets the progress bar draw before the copy occupies that thread.
                new Handler().postDelayed(new PhotoCopyTask(activity), 50L);
                return;
            }
        }

        Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.GONE);
        activity.nextButton.setVisibility(View.VISIBLE);
    }
}
