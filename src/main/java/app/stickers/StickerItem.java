package app.stickers;

import com.alsadex.with.music.strickertextss.ClgSingleFingerView;

/**
 * A sticker placed on the picture: its view and its index in the sticker list.
 */
public class StickerItem {
    public ClgSingleFingerView view;
    /**
     * The size of AppPreferences.stickerItems when the item was added, so it equals the item's
     * position in that list.
     */
    public int index;

    public StickerItem(ClgSingleFingerView view, int index) {
        this.view = view;
        this.index = index;
    }
}
