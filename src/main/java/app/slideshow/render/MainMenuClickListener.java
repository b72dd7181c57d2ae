/*
 * Handles the slideshow button on the main screen. After tracking the click, it opens the option
 * chooser through the activity's ad-then-start path when storage permission is held. Otherwise it
 * requests permission and opens nothing.
 */
package app.slideshow.render;

import android.content.Intent;
import android.view.View;

import app.manager.AppPreferences;
import com.alsadex.with.music.activitiess.ChooseAppOptionActivity;
import com.alsadex.with.music.activitiess.MainActivity;

public final class MainMenuClickListener implements View.OnClickListener {
        public final MainActivity activity;
        public MainMenuClickListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            // Tracking runs before the permission check, so taps that lead to a permission request
            // are counted too.
            AppPreferences.getInstance().trackClick(activity.slideshowLayout);

            if (!activity.storageHelper.needsPermission()) {
                activity.showAdThenStart(new Intent(activity, ChooseAppOptionActivity.class));
            } else {
                activity.storageHelper.requestPermission();
            }
        }
    }
