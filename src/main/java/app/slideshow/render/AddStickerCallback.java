/*
 * Adds a picked sticker image to the add-effect screen. The file at the given path is decoded to a
 * bitmap, and a sticker layout is inflated into the activity's sticker container. The newest child
 * of the container becomes the current sticker view. That view is tagged and registered in the
 * shared AppPreferences.stickerItems list before it gets the bitmap, and then every sticker is
 * redrawn.
 */
package app.slideshow.render;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;

import app.manager.AppPreferences;
import app.themes.StickerAdapter.StickerClickListener;
import com.alsadex.with.music.activitiess.AddEffectInVideoActivity;
import com.alsadex.with.music.photoanimation.R;
import com.alsadex.with.music.strickertextss.ClgSingleFingerView;
import app.stickers.StickerItem;
import app.stickers.StickerTag;

import java.io.File;

public final class AddStickerCallback implements StickerClickListener {
    public final AddEffectInVideoActivity activity;

    public AddStickerCallback(AddEffectInVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStickerClick(View view, String path) {
        File parent = new File(path);
        Bitmap bitmap = BitmapFactory.decodeFile(parent.getAbsolutePath());

        activity.playbackState.pause();

        int index;

        // inflate with a root attaches the layout and returns the container, so the last child is
        // the view just added; e.g. with two stickers already present, index is 2.
        FrameLayout rl = (FrameLayout) activity.inflater.inflate(R.layout.stickerimage_item, activity.stickerContainer);
        index = rl.getChildCount() - 1;
        activity.currentStickerView = (ClgSingleFingerView) rl.getChildAt(index);

        // Tag and item both read size() before add, so both get the same index, and indices run 0,
        // 1, 2 in insertion order.
        activity.currentStickerView.setTag(new StickerTag(AppPreferences.stickerItems.size(), ""));
        AppPreferences.stickerItems.add(new StickerItem(activity.currentStickerView, AppPreferences.stickerItems.size()));


        BitmapDrawable bitmapDrawable = new BitmapDrawable(activity.getResources(), bitmap);
        activity.currentStickerView.setDrawable(bitmapDrawable);
        activity.currentStickerView.refresh();
        for (int i = 0; i < AppPreferences.stickerItems.size(); i++) {
            AppPreferences.stickerItems.get(i).view.invalidateView();
        }
    }
}
