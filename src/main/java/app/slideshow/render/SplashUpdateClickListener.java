/*
 * Update button handler for the splash dialog. With a non-null URL it opens that address through
 * ACTION_VIEW, closes the dialog and finishes the splash activity. With a null URL the click does
 * nothing and the dialog stays open.
 */
package app.slideshow.render;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alsadex.with.music.activitiess.SplashActivity;

public final class SplashUpdateClickListener implements View.OnClickListener {
        public final SplashActivity activity;
        public final String url;
        public final Dialog dialog;

        public SplashUpdateClickListener(SplashActivity activity, String url, Dialog dialog) {
            this.activity = activity;
            this.url = url;
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View view) {
            if (this.url != null) {
                // If no app can handle the intent, startActivity throws before the dismiss and
                // finish lines run.
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.url)));
                dialog.dismiss();
                activity.finish();
            }
        }
    }
