/*
 * Adds the clicked sticker image to the single-photo screen as a new ClgSingleFingerView. It hides
 * the playback controls, stops the player and prepares the music, then inflates a sticker view
 * into stickerContainer. It registers the view in the shared AppPreferences.stickerItems list and
 * refreshes every registered sticker view.
 */
package app.slideshow.render;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;

import app.manager.AppPreferences;
import app.manager.LoadingDialogFragment;
import app.themes.StickerAdapter;
import com.alsadex.with.music.activitiess.SinglePhotoEffectActivity;
import com.alsadex.with.music.photoanimation.R;
import com.alsadex.with.music.strickertextss.ClgSingleFingerView;
import app.stickers.StickerItem;
import app.stickers.StickerTag;

import java.io.File;

public final class StickerAddCallback implements StickerAdapter.StickerClickListener {
    public final SinglePhotoEffectActivity activity;
    public StickerAddCallback(SinglePhotoEffectActivity activity) { this.activity = activity; }

    @Override
    public final void onStickerClick(View v, String path) {
        LoadingDialogFragment dialog = new LoadingDialogFragment();
        dialog.setCancelable(false);
        // Decodes the file at full size; no sampling options are passed.
        Bitmap bitmap = BitmapFactory.decodeFile(new File(path).getAbsolutePath());
        SinglePhotoEffectActivity.PlaybackTask playbackTask = activity.playbackTask;
        playbackTask.hideControls();
        MediaPlayer mediaPlayer = activity.player;
        if (mediaPlayer != null) mediaPlayer.stop();
        activity.prepareMusic();
        // Inflating with a root attaches the layout to stickerContainer and returns the container
        // itself, so the new sticker is its last child, which the next line picks.
        FrameLayout frameLayout = (FrameLayout) activity.layoutInflater.inflate(R.layout.stickerimage_item, activity.stickerContainer);
        ClgSingleFingerView clgSingleFingerView = (ClgSingleFingerView) frameLayout.getChildAt(frameLayout.getChildCount() - 1);
        // The tag and the item both take the list size before the add as their index: with two
        // stickers present, the new one gets index 2 and the list grows to three.
        clgSingleFingerView.setTag(new StickerTag(AppPreferences.stickerItems.size(), ""));
        AppPreferences.stickerItems.add(new StickerItem(clgSingleFingerView, AppPreferences.stickerItems.size()));
        clgSingleFingerView.setDrawable(new BitmapDrawable(activity.getResources(), bitmap));
        clgSingleFingerView.initView();

        // Every view in the list is updated, not only the new one.
        for (int i = 0; i < AppPreferences.stickerItems.size(); i++) {
            AppPreferences.stickerItems.get(i).view.updateView();
        }

    }
}
