/*
 * Ad-completion callback that opens the sticker store from the multiple-photos screen and waits
 * for its result.
 */
package app.slideshow.render;

import android.content.Intent;

import app.ads.AdManager;
import com.alsadex.with.music.activitiess.MultiplePhotosActivity;
import com.alsadex.with.music.activitiess.StickerStoreActivity;

import java.util.Objects;

public final class OpenStickerStoreAction implements AdManager.AdCompletionCallback {

    public final MultiplePhotosActivity activity;

    @Override
    public final void onComplete() {
        MultiplePhotosActivity a = this.activity;
        Objects.requireNonNull(a);
        // The store's result returns to the multiple-photos screen's onActivityResult with request
        // code 444.
        a.startActivityForResult(new Intent(a, StickerStoreActivity.class), 444);
    }

    public OpenStickerStoreAction(MultiplePhotosActivity activity) {
        this.activity = activity;
    }
}
