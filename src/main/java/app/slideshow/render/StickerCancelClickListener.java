/*
 * Cancel button for a sticker download in the sticker store. It clears the adapter's
 * downloadActive flag, then cancels the loading dialog.
 */
package app.slideshow.render;

import android.view.View;

import com.alsadex.with.music.activitiess.StickerStoreActivity;

public final class StickerCancelClickListener implements View.OnClickListener {
        public final StickerStoreActivity.StickerAdapter holder;

        public StickerCancelClickListener(StickerStoreActivity.StickerAdapter holder) {
            this.holder = holder;
        }

        @Override
        public final void onClick(View view) {
            holder.downloadActive = false;
            holder.loadingDialog.cancel();
        }
    }
