/*
 * Glide request listener that sets a list row's progressImage visibility from how an image load
 * ended: the view is shown when the load fails and hidden once the drawable is ready.
 */
package app.slideshow.render;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.alsadex.with.music.activitiess.StartActivity;

public class AdLoadListener implements RequestListener<Drawable> {

    /**
     * This is the row whose progressImage is toggled. The adapter passed to the constructor is not
     * kept.
     */
    public final StartActivity.StartAdapter.StartViewHolder holder;

    public AdLoadListener(StartActivity.StartAdapter adapter, StartActivity.StartAdapter.StartViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        holder.progressImage.setVisibility(View.VISIBLE);
        // Returning false leaves Glide's default failure handling in place, so the target still
        // gets its error handling.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFromMemoryCache) {
        holder.progressImage.setVisibility(View.GONE);
        // Returning false lets Glide still set the drawable on the target.
        return false;
    }
}
