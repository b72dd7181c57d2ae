package app.slideshow.render;

import com.alsadex.with.music.activitiess.StickerStoreActivity;
import com.alsadex.with.music.modelss.APICallback;
import com.alsadex.with.music.modelss.AssetsModel;

/**
 * Sticker-store API callback: lists the fetched sticker packs, whether the model is the cached
 * one or a fresh one.
 */
public class StickerLoadCallback implements APICallback {
    public final StickerStoreActivity activity;

    public StickerLoadCallback(StickerStoreActivity activity) { this.activity = activity; }

    @Override
    public void onAssetsLoaded(AssetsModel model) {
        StickerStoreActivity.onStickersLoaded(activity, model.getSticker());
    }

    /**
     * fetchAssets calls one of these two per request, so a cached list and a refreshed one fill
     * the screen the same way.
     */
    @Override
    public void onAssetsRefreshed(AssetsModel model) {
        StickerStoreActivity.onStickersLoaded(activity, model.getSticker());
    }
}
