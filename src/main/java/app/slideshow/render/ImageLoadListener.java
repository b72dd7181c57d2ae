/*
 * Glide request listener for a sticker thumbnail that toggles the row's loading image: hidden once
 * the drawable is ready, shown again if the load fails. Only the view holder is kept; the adapter
 * argument is not stored.
 */
package app.slideshow.render;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.alsadex.with.music.activitiess.StickerStoreActivity.StickerAdapter;
import com.alsadex.with.music.activitiess.StickerStoreActivity.StickerAdapter.StickerViewHolder;

/** Hides the sticker loading view when the image is ready and shows it when loading fails. */
public class ImageLoadListener implements RequestListener<Drawable> {

    public final StickerViewHolder holder;

    public ImageLoadListener(StickerAdapter adapter, StickerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                   DataSource dataSource, boolean isFirstResource) {
        holder.loadingImage.setVisibility(View.GONE);
        // Returning false lets Glide go on and set the drawable on the target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model,
                                Target<Drawable> target, boolean isFirstResource) {
        holder.loadingImage.setVisibility(View.VISIBLE);
        // False again, so Glide still applies its own error handling to the target after the
        // loading image is shown.
        return false;
    }
}
