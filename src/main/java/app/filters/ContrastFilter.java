/*
 * Changes a bitmap's contrast in place by copying its pixels out, letting the native contrast
 * routine adjust the array with the stored factor, and writing the array back.
 */
package app.filters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;

import imaging.ImageFilter;

/**
 * Image Contrast filter
 *
 */
public class ContrastFilter implements ImageFilter {

    public float contrast = 0.0f;

    public ContrastFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    public Bitmap apply(Bitmap src){
        int width = src.getWidth();
        int height = src.getHeight();

        // perform contrast operation on a copy
        int[] srcPixels = new int[width * height];
        src.getPixels(srcPixels, 0, width, 0, 0, width, height);

        // Nothing is taken from this call except the changes it makes to srcPixels, which
        // setPixels below writes back.
        NativeImageProcessor.doContrast(srcPixels, contrast, width, height);

        // Edit original bitmap
        src.setPixels(srcPixels, 0, width, 0, 0, width, height);
        return src;
    }
}
