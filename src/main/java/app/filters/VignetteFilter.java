/*
 * Darkens the edges of a bitmap by drawing the bundled vignette drawable over it, scaled to the
 * bitmap's size and blended with a chosen alpha. The bitmap passed in is drawn on and returned.
 */
package app.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.alsadex.with.music.photoanimation.R;

import imaging.ImageFilter;

/**
 * Creates a vignette filter using the vignette drawable resource.
 *
 */
public class VignetteFilter implements ImageFilter {

    public int alpha = 0;
    public Context context;

    public VignetteFilter(Context context, int alpha) {
        this.context = context;
        this.alpha = alpha;
    }

    @Override
    public Bitmap apply(Bitmap src) {
        // The resource is decoded and scaled on every call; true asks for filtered scaling.
        Bitmap vignette = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(context.getResources(), R.drawable.vignette),
                src.getWidth(), src.getHeight(), true);

        Paint paint = new Paint();

        paint.setAntiAlias(true);
        // Alpha runs from 0, invisible, to 255, full strength.
        paint.setAlpha(alpha);

        new Canvas(src).drawBitmap(
                vignette,
                0, 0,
                paint);

        return src;
    }

}
