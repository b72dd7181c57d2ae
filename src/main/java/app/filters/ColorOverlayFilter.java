/*
 * Tints a bitmap in place. Its pixels are copied into an int array, the native color-overlay
 * routine runs on that array with the stored brightness and the red, green and blue factors, and
 * the array is written back into the same bitmap.
 */
package app.filters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;

import imaging.ImageFilter;

/**
 * Color Overlay Filter
 *
 */
public class ColorOverlayFilter implements ImageFilter {

    public int brightness;
    public float red;
    public float green;
    public float blue;

    public ColorOverlayFilter(int brightness, float red, float green, float blue) {
        this.brightness = brightness;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    public Bitmap apply(Bitmap src){
        int width = src.getWidth();
        int height = src.getHeight();

        // perform color overlay operation on a copy
        int[] srcPixels = new int[width * height];
        src.getPixels(srcPixels, 0, width, 0, 0, width, height);

        NativeImageProcessor.doColorOverlay(srcPixels, brightness, red, green, blue, width, height);

        // Edit original bitmap
        src.setPixels(srcPixels, 0, width, 0, 0, width, height);
        // Returns the argument itself, now changed; src must be mutable or setPixels throws
        // IllegalStateException.
        return src;
    }
}
