/*
 * Brightens or darkens a bitmap in place by running the native brightness routine over a copy of
 * its pixels and writing the result back.
 */
package app.filters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;

import imaging.ImageFilter;

/**
 * Brightness Filter
 *
 */
public class BrightnessFilter implements ImageFilter {

    public int brightness = 0;

    public BrightnessFilter(int brightness) {
        this.brightness = brightness;
    }

    @Override
    public Bitmap apply(Bitmap src){
        int width = src.getWidth();
        int height = src.getHeight();

        // perform brightness operation on a copy
        int[] srcPixels = new int[width * height];
        src.getPixels(srcPixels, 0, width, 0, 0, width, height);

        NativeImageProcessor.doBrightness(srcPixels, brightness, width, height);

        // Edit original bitmap
        src.setPixels(srcPixels, 0, width, 0, 0, width, height);
        // The caller's bitmap is itself changed and returned; setPixels on an immutable bitmap
        // throws IllegalStateException, so src must be mutable.
        return src;
    }
}
