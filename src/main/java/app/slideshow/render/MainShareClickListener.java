/*
 * Shares a download message for the app. After tracking the click, it builds a plain-text send
 * intent whose text ends with the app's own package name, and shows it through a chooser titled
 * "Share Using".
 */
package app.slideshow.render;

import android.content.Intent;
import android.view.View;

import app.manager.AppPreferences;
import com.alsadex.with.music.activitiess.MainActivity;

public final class MainShareClickListener implements View.OnClickListener {
        public final MainActivity activity;
        public MainShareClickListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            AppPreferences.getInstance().trackClick(activity.shareLayout);

            String text = "Downlaod App : https://play.google.com/store/apps/details?id=" + activity.getPackageName();
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            // createChooser makes the system show the app picker on every share rather than use a
            // saved default.
            activity.startActivity(Intent.createChooser(shareIntent, "Share Using"));
        }
    }
