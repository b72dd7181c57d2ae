/*
 * Glide listener that sets a given ImageView's visibility from the load result: visible after a
 * failure, gone once the drawable is ready. The activity argument is not kept.
 */
package app.slideshow.render;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.alsadex.with.music.activitiess.MainActivity;

public class MainAdIconLoadListener implements RequestListener<Drawable> {

    public final ImageView imageView;

    public MainAdIconLoadListener(MainActivity activity, ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        imageView.setVisibility(View.VISIBLE);
        // Returning false keeps Glide's default failure handling on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFromMemoryCache) {
        imageView.setVisibility(View.GONE);
        // Returning false lets Glide still deliver the drawable to the target.
        return false;
    }
}
