package app.slideshow.render;

import android.view.View;
import android.widget.ImageView;

import c3.ExceptionHolder;
import s3.ImageLoadListener;
import t3.TargetHolder;
import z2.DataSourceHolder;

import com.alsadex.with.music.activitiess.MainActivity;

/**
 * imageView is shown when loading fails and hidden once the resource is ready. Both callbacks
 * return false.
 */
public class ImageLoadListener2 implements ImageLoadListener {

    public final ImageView imageView;

    public ImageLoadListener2(MainActivity activity, ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onLoadFailed(ExceptionHolder e, Object model, TargetHolder target, boolean isFirstResource) {
        imageView.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, TargetHolder target, DataSourceHolder dataSource, boolean isFromMemoryCache) {
        imageView.setVisibility(View.GONE);
        return false;
    }
}
