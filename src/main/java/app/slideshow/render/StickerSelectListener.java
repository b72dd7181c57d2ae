/*
 * Sticker picker callback for the photo editor. It decodes the chosen image file, inflates a
 * sticker view into the activity's sticker container, and tags and registers it in the shared
 * AppPreferences.stickers list. It then sets the image and controls, and finally hides controls on
 * every sticker, the new one included.
 */
package app.slideshow.render;

import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.manager.AppPreferences;
import app.manager.LoadingDialogFragment;
import app.stickers.StickerItem;
import app.stickers.StickerTag;
import app.themes.StickerAdapter;
import com.alsadex.with.music.activitiess.PhotoEditActivity;
import com.alsadex.with.music.photoanimation.R;
import com.alsadex.with.music.strickertextss.ClgSingleFingerView;

import java.io.File;
import java.util.Objects;

// Adds the chosen sticker image to the photo and registers it.
public final class StickerSelectListener implements StickerAdapter.StickerClickListener {
    public final PhotoEditActivity activity;

    public StickerSelectListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStickerClick(View view, String path) {
        Objects.requireNonNull(activity);
        DialogFragment loading = new LoadingDialogFragment();
        loading.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // decodeFile returns null when the file cannot be decoded.
        Bitmap bitmap = BitmapFactory.decodeFile(new File(path).getAbsolutePath());
        // With a non-null root, inflate attaches the layout to that root and returns the root, so
        // container is the sticker container itself.
        FrameLayout container = (FrameLayout) inflater.inflate(R.layout.stickerimage_item, activity.stickerContainer);
        // inflate appends the new view, so the new sticker is the container's last child.
        ClgSingleFingerView sticker = (ClgSingleFingerView) container.getChildAt(container.getChildCount() - 1);
        // The tag and the list entry both read the size before the add, so the index equals the
        // list position. With two stickers present, the new one gets 2.
        sticker.setTag(new StickerTag(AppPreferences.stickers.size(), ""));
        AppPreferences.stickers.add(new StickerItem(sticker, AppPreferences.stickers.size()));
        sticker.setDrawable(new BitmapDrawable(activity.getResources(), bitmap));
        sticker.setupControls();
        for (int i = 0; i < AppPreferences.stickers.size(); i++) {
            AppPreferences.stickers.get(i).view.hideControls();
        }
    }
}
