package app.slideshow.render;

import android.view.View;

import c3.ExceptionHolder;
import s3.ImageLoadListener;
import t3.TargetHolder;
import z2.DataSourceHolder;

import com.alsadex.with.music.activitiess.StartActivity;

/**
 * progressImage is shown when loading fails and hidden once the resource is ready. Both callbacks
 * return false.
 */
public class AdLoadListener implements ImageLoadListener {

    public final StartActivity.StartAdapter.StartViewHolder holder;

    public AdLoadListener(StartActivity.StartAdapter adapter, StartActivity.StartAdapter.StartViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(ExceptionHolder e, Object model, TargetHolder target, boolean isFirstResource) {
        holder.progressImage.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, TargetHolder target, DataSourceHolder dataSource, boolean isFromMemoryCache) {
        holder.progressImage.setVisibility(View.GONE);
        return false;
    }
}
