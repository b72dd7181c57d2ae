/*
 * Opens the sticker panel on the single-photo effect screen. It resets panels, hides playback
 * controls and highlights the sticker tool. It then builds a fresh StickerAdapter over the
 * screen's sticker files, stores it as effectPreviewHolder, attaches it to the sticker list and
 * gives it a StickerAddCallback.
 */
package app.slideshow.render;

import android.view.View;

import com.alsadex.with.music.activitiess.SinglePhotoEffectActivity;
import com.alsadex.with.music.photoanimation.R;

import app.themes.StickerAdapter;
import app.util.StringUtils;

public final class ShowStickersClickListener implements View.OnClickListener {

    public final SinglePhotoEffectActivity activity;

    @Override
    public final void onClick(View view) {
        SinglePhotoEffectActivity a = this.activity;
        a.resetPanels();
        a.playbackTask.hideControls();
        StringUtils.highlightPhotoEffectIcon(a, R.color.menuOptionSelected, a.ivStickerButton);
        StringUtils.highlightPhotoEffectLabel(a, R.color.menuOptionSelected, a.stickerLabel);
        a.stickerPanel.setVisibility(View.VISIBLE);
        StickerAdapter stickerAdapter = new StickerAdapter(a.stickerFiles, a);
        a.effectPreviewHolder = stickerAdapter;
        a.stickerList.setAdapter(stickerAdapter);
        // The callback goes on the same adapter instance just attached, reached through the
        // effectPreviewHolder field.
        a.effectPreviewHolder.listener = new StickerAddCallback(a);
    }

    public ShowStickersClickListener(SinglePhotoEffectActivity activity) {
        this.activity = activity;
    }
}
