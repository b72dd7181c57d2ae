/*
 * Ad completion callback that opens the main activity from the single-photo effect screen once the
 * ad flow finishes; ExitDialogClickListener passes it with the tertiary interval.
 */
package app.slideshow.render;

import android.content.Intent;

import app.ads.AdManager;
import com.alsadex.with.music.activitiess.MainActivity;
import com.alsadex.with.music.activitiess.SinglePhotoEffectActivity;

public final class SinglePhotoMainCallback implements AdManager.AdCompletionCallback {
        public final SinglePhotoEffectActivity activity;
        public SinglePhotoMainCallback(SinglePhotoEffectActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onComplete() {
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
    }
