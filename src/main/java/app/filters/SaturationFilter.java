/*
 * Adjusts a bitmap's color saturation in place. The pixels are copied to an int array, changed by
 * the native saturation routine with the stored factor, and written back into the same bitmap,
 * which is returned.
 */
package app.filters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;

import imaging.ImageFilter;

/**
 * Saturation Filter
 *
 */
public class SaturationFilter implements ImageFilter {

    public float saturation;

    public SaturationFilter(float saturation) {
        this.saturation = saturation;
    }

    @Override
    public Bitmap apply(Bitmap src){
        int width = src.getWidth();
        int height = src.getHeight();

        // perform saturation operation on a copy
        int[] srcPixels = new int[width * height];
        src.getPixels(srcPixels, 0, width, 0, 0, width, height);

        NativeImageProcessor.doSaturation(srcPixels, saturation, width, height);

        // Edit original bitmap
        src.setPixels(srcPixels, 0, width, 0, 0, width, height);
        // The bitmap passed in now holds the result; it must be mutable for setPixels to succeed.
        return src;
    }
}
