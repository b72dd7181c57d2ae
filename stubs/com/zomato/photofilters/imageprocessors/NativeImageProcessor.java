// Stand-in for Zomato AndroidPhotoFilters' com.zomato.photofilters.imageprocessors.NativeImageProcessor
// (not served; the real one is JNI code). The same pixel work in plain Java on ARGB int arrays:
// brightness, contrast, saturation, colour overlay, and the RGB and per-channel tone curves.
// Each call changes the pixels in place (as the native code writes its buffer back) and returns them.
package com.zomato.photofilters.imageprocessors;

public class NativeImageProcessor {

    /** Adds value to each of red, green and blue, clamped to 0..255. */
    public static int[] doBrightness(int[] pixels, int value, int width, int height) {
        for (int i = 0; i < width * height; i++) {
            int p = pixels[i];
            pixels[i] = argb(p, clamp(red(p) + value), clamp(green(p) + value), clamp(blue(p) + value));
        }
        return pixels;
    }

    /** Scales each channel's distance from mid grey by value (1 leaves the image as it is). */
    public static int[] doContrast(int[] pixels, float value, int width, int height) {
        for (int i = 0; i < width * height; i++) {
            int p = pixels[i];
            pixels[i] = argb(p, contrast(red(p), value), contrast(green(p), value), contrast(blue(p), value));
        }
        return pixels;
    }

    /**
     * Multiplies the saturation of each pixel (in hue, saturation, lightness terms) by level,
     * clamped to 0..1; 1 leaves the image as it is, 0 makes it grey.
     */
    public static int[] doSaturation(int[] pixels, float level, int width, int height) {
        float[] hsl = new float[3];
        for (int i = 0; i < width * height; i++) {
            int p = pixels[i];
            toHsl(red(p), green(p), blue(p), hsl);
            hsl[1] = Math.max(0f, Math.min(1f, hsl[1] * level));
            pixels[i] = fromHsl(p, hsl);
        }
        return pixels;
    }

    /** Adds depth times the given fraction to each channel, capped at 255. */
    public static int[] doColorOverlay(int[] pixels, int depth, float red, float green, float blue, int width, int height) {
        for (int i = 0; i < width * height; i++) {
            int p = pixels[i];
            pixels[i] = argb(p, clamp((int) (red(p) + depth * red)), clamp((int) (green(p) + depth * green)),
                    clamp((int) (blue(p) + depth * blue)));
        }
        return pixels;
    }

    /** Maps red, green and blue through the one 256-entry table. */
    public static int[] applyRGBCurve(int[] pixels, int[] rgb, int width, int height) {
        for (int i = 0; i < width * height; i++) {
            int p = pixels[i];
            pixels[i] = argb(p, rgb[red(p)] & 0xFF, rgb[green(p)] & 0xFF, rgb[blue(p)] & 0xFF);
        }
        return pixels;
    }

    /** Maps each channel through its own 256-entry table; a null table leaves that channel. */
    public static int[] applyChannelCurves(int[] pixels, int[] r, int[] g, int[] b, int width, int height) {
        for (int i = 0; i < width * height; i++) {
            int p = pixels[i];
            pixels[i] = argb(p, r == null ? red(p) : r[red(p)] & 0xFF, g == null ? green(p) : g[green(p)] & 0xFF,
                    b == null ? blue(p) : b[blue(p)] & 0xFF);
        }
        return pixels;
    }

    private static int red(int p) {
        return (p >> 16) & 0xFF;
    }

    private static int green(int p) {
        return (p >> 8) & 0xFF;
    }

    private static int blue(int p) {
        return p & 0xFF;
    }

    /** Keeps the alpha of p. */
    private static int argb(int p, int r, int g, int b) {
        return (p & 0xFF000000) | (r << 16) | (g << 8) | b;
    }

    private static int clamp(int c) {
        return c < 0 ? 0 : Math.min(c, 255);
    }

    private static int contrast(int c, float value) {
        return clamp((int) (((c / 255.0 - 0.5) * value + 0.5) * 255.0));
    }

    private static void toHsl(int r, int g, int b, float[] hsl) {
        float rf = r / 255f, gf = g / 255f, bf = b / 255f;
        float max = Math.max(rf, Math.max(gf, bf));
        float min = Math.min(rf, Math.min(gf, bf));
        float l = (max + min) / 2f;
        float h = 0f, s = 0f;
        if (max != min) {
            float d = max - min;
            s = l < 0.5f ? d / (max + min) : d / (2f - max - min);
            if (max == rf) {
                h = (gf - bf) / d + (gf < bf ? 6f : 0f);
            } else if (max == gf) {
                h = (bf - rf) / d + 2f;
            } else {
                h = (rf - gf) / d + 4f;
            }
            h /= 6f;
        }
        hsl[0] = h;
        hsl[1] = s;
        hsl[2] = l;
    }

    private static int fromHsl(int p, float[] hsl) {
        float h = hsl[0], s = hsl[1], l = hsl[2];
        if (s == 0f) {
            int grey = clamp(Math.round(l * 255f));
            return argb(p, grey, grey, grey);
        }
        float q = l < 0.5f ? l * (1f + s) : l + s - l * s;
        float m = 2f * l - q;
        return argb(p, clamp(Math.round(hueToChannel(m, q, h + 1f / 3f) * 255f)),
                clamp(Math.round(hueToChannel(m, q, h) * 255f)),
                clamp(Math.round(hueToChannel(m, q, h - 1f / 3f) * 255f)));
    }

    private static float hueToChannel(float m, float q, float t) {
        if (t < 0f) t += 1f;
        if (t > 1f) t -= 1f;
        if (t < 1f / 6f) return m + (q - m) * 6f * t;
        if (t < 1f / 2f) return q;
        if (t < 2f / 3f) return m + (q - m) * (2f / 3f - t) * 6f;
        return m;
    }
}
