/*
 * Handles the created-videos button on the main screen. The click is tracked and storage
 * permission is requested if needed. Otherwise the output folder is made if it is absent and
 * MyCreatedVideosActivity opens, behind an ad only when the folder holds files.
 */
package app.slideshow.render;

import android.content.Intent;
import android.view.View;

import app.manager.AppPreferences;
import com.alsadex.with.music.MyApplication;
import com.alsadex.with.music.activitiess.MainActivity;
import com.alsadex.with.music.activitiess.MyCreatedVideosActivity;

import java.io.File;

public final class MainCreatedVideosClickListener implements View.OnClickListener {
        public final MainActivity activity;
        public MainCreatedVideosClickListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            AppPreferences.getInstance().trackClick(activity.creationLayout);

            if (activity.storageHelper.needsPermission()) {
                activity.storageHelper.requestPermission();
            } else {
                if (!MyApplication.instance.outputDir.exists()) {
                    // mkdir creates only the last folder level and its result is not checked, so
                    // listFiles below may still return null.
                    MyApplication.instance.outputDir.mkdir();
                }
                File[] files = MyApplication.instance.outputDir.listFiles();
                // A null or empty listing opens the list straight away; e.g. with three saved
                // videos the start goes through showAdThenStart instead.
                if (files == null || files.length <= 0) {
                    activity.startActivity(new Intent(activity, MyCreatedVideosActivity.class));
                } else {
                    activity.showAdThenStart(new Intent(activity, MyCreatedVideosActivity.class));
                }
            }
        }
    }
