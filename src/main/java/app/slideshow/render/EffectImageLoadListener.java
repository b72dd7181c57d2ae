/*
 * Glide request listener for an effect thumbnail in the effect store grid. It shows the holder's
 * loading view when the load fails and hides it once the image is ready.
 */
package app.slideshow.render;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.alsadex.with.music.activitiess.EffectStoreActivity;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class EffectImageLoadListener implements RequestListener<Drawable> {
        public final EffectStoreActivity.EffectAdapter.EffectViewHolder holder;
        /**
         * The adapter argument is not kept; only the holder is stored and used.
         */
        public EffectImageLoadListener(EffectStoreActivity.EffectAdapter adapter, EffectStoreActivity.EffectAdapter.EffectViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public boolean onLoadFailed(GlideException exceptionHolder, Object source, Target<Drawable> targetHolder, boolean isFirst) {
            this.holder.loadingView.setVisibility(View.VISIBLE);
            // Returning false in both callbacks lets Glide carry on with its default handling of
            // the target.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object source, Target<Drawable> targetHolder, DataSource dataSource, boolean isFirst) {
            this.holder.loadingView.setVisibility(View.GONE);
            return false;
        }
    }
