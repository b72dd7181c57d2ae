package app.slideshow.render;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.alsadex.with.music.activitiess.EffectStoreActivity;
import imageerror.ExceptionHolder;
import imagelistener.ImageLoadListener;
import imagesource.DataSourceHolder;
import imagetarget.TargetHolder;

public class EffectImageLoadListener implements ImageLoadListener {
        public final EffectStoreActivity.EffectAdapter.EffectViewHolder holder;
        public EffectImageLoadListener(EffectStoreActivity.EffectAdapter adapter, EffectStoreActivity.EffectAdapter.EffectViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public boolean onLoadFailed(ExceptionHolder exceptionHolder, Object source, TargetHolder targetHolder, boolean isFirst) {
            // On failure the loading view is shown and left visible; on success it is hidden with
            // GONE, so it takes no layout space.
            this.holder.loadingView.setVisibility(View.VISIBLE);
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object source, TargetHolder targetHolder, DataSourceHolder dataSource, boolean isFirst) {
            Drawable dr = (Drawable) resource;
            this.holder.loadingView.setVisibility(View.GONE);
            return false;
        }
    }
