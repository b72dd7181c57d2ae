/*
 * Ad completion callback for the multiple-photos screen. Once the ad flow finishes, it opens the
 * music tab activity for a result with request code 101.
 */
package app.slideshow.render;

import android.content.Intent;

import app.ads.AdManager;
import com.alsadex.with.music.CategoryMusic.MusicTabActivity;
import com.alsadex.with.music.activitiess.MultiplePhotosActivity;

public final class EvneViaCallback implements AdManager.AdCompletionCallback {
        public final MultiplePhotosActivity activity;
        public EvneViaCallback(MultiplePhotosActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onComplete() {
            activity.startActivityForResult(new Intent(activity, MusicTabActivity.class), 101);
        }
    }
