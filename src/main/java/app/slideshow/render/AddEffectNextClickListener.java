/*
 * Handles the next-step click on the add-effect screen: every sticker view in the shared
 * AppPreferences.stickerItems list is redrawn, playback is paused, the progress dialog is shown,
 * and the activity then processes the video with or without the selected music.
 */
package app.slideshow.render;

import android.view.View;

import app.manager.AppPreferences;
import com.alsadex.with.music.MyApplication;
import com.alsadex.with.music.activitiess.AddEffectInVideoActivity;

public final class AddEffectNextClickListener implements View.OnClickListener {

        public final AddEffectInVideoActivity activity;

        public AddEffectNextClickListener(AddEffectInVideoActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            int i;
            // Every registered sticker is redrawn first, before playback pauses and processing
            // begins.
            for (i = 0; i < AppPreferences.stickerItems.size(); i++) {
                AppPreferences.stickerItems.get(i).view.invalidateView();
            }
            activity.playbackState.pause();

            // The dialog is shown before either process call, so it is already visible while the
            // chosen path runs.
            activity.progressDialog.show();
            // A null selection is processed without audio; any other path is processed with music,
            // .amr, .ogg and .acc ones too (FFmpeg reads them).
            if (MyApplication.instance.selectedMusic == null) {
                activity.processWithoutMusic();
            } else if (MyApplication.instance.selectedMusic.path.contains(".amr")
                    || MyApplication.instance.selectedMusic.path.contains(".ogg")
                    || MyApplication.instance.selectedMusic.path.contains(".acc")) {
                activity.processWithMusic();
            } else {
                activity.processWithMusic();
            }
        }
    }
