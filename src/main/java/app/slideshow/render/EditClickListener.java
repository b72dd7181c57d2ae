package app.slideshow.render;

import android.view.View;

import app.themes.StickerAdapter;
import app.util.StringUtils;
import com.alsadex.with.music.activitiess.SinglePhotoEffectActivity;
import com.alsadex.with.music.photoanimation.R;

// Highlights the sticker option and shows the sticker list.
public final class EditClickListener implements View.OnClickListener {
    public final SinglePhotoEffectActivity activity;

    public EditClickListener(SinglePhotoEffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Panels are reset and the preview task is cancelled before the sticker panel is shown and
        // highlighted.
        activity.resetPanels();
        activity.playbackTask.hideControls();
        StringUtils.tintImage(activity, R.color.menuOptionSelected, activity.ivStickerButton);
        StringUtils.tintText(activity, R.color.menuOptionSelected, activity.stickerLabel);
        activity.stickerPanel.setVisibility(View.VISIBLE);
        // A new adapter is built on every click. Its listener is set after the adapter is
        // attached, and taps go to StickerAddCallback.
        activity.effectPreviewHolder = new StickerAdapter(activity.stickerFiles, activity);
        activity.stickerList.setAdapter(activity.effectPreviewHolder);
        activity.effectPreviewHolder.listener = new StickerAddCallback(activity);
    }
}
