package app.slideshow.render;

import android.view.View;

import app.themes.StickerAdapter;
import com.alsadex.with.music.activitiess.AddEffectInVideoActivity;
import com.alsadex.with.music.photoanimation.R;
import app.util.StringUtils;

/**
 * Sticker tab of AddEffectInVideoActivity. Its body is identical to AddEffectTabListener.
 */
public final class AddEffectTabSwitchListener implements View.OnClickListener {
    public final AddEffectInVideoActivity activity;
    public AddEffectTabSwitchListener(AddEffectInVideoActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        activity.resetPanels();
        StringUtils.tintImage(activity, R.color.menuOptionSelected, activity.stickerButton);
        StringUtils.tintText(activity, R.color.menuOptionSelected, activity.stickerLabel);
        activity.stickerPanel.setVisibility(View.VISIBLE);
        // Every click builds a new StickerAdapter over activity.stickers and replaces the previous
        // one. Its AddStickerCallback listener is set after the adapter is attached.
        StickerAdapter stickerAdapter = new StickerAdapter(activity.stickers, activity);
        activity.stickerAdapter = stickerAdapter;
        activity.stickerRecycler.setAdapter(stickerAdapter);
        stickerAdapter.listener = new AddStickerCallback(activity);
    }
}
