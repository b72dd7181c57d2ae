/*
 * Maps each pixel through tone curves: one curve for all channels and one each for red, green and
 * blue, each curve given as control points. On apply the point arrays are sorted by x. Each array
 * is turned once into a lookup table by AdSdkFacade.buildCurveLut and kept in the public LUT
 * fields. The native processor then applies the combined curve and then the per-channel curves to
 * a copy of the pixels, which is written back into the same bitmap.
 */
package app.filters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;

import geometry.CurvePoint;
import imaging.ImageFilter;
import app.ads2.AdSdkFacade;

/**
 * Curve Filter
 *
 */
public class CurveFilter implements ImageFilter {

    /**
     * Filled on the first apply and reused afterwards; changing the points later has no effect
     * until the matching LUT is set back to null.
     */
    public int[] rgbLut;
    public int[] redLut;
    public int[] greenLut;
    public int[] blueLut;

    public CurvePoint[] rgbPoints;
    public CurvePoint[] redPoints;
    public CurvePoint[] greenPoints;
    public CurvePoint[] bluePoints;

    public CurveFilter(CurvePoint[] rgbPoints, CurvePoint[] redPoints, CurvePoint[] greenPoints, CurvePoint[] bluePoints) {
        // The two points (0,0) and (255,255) form the identity curve; this one array is shared by
        // every channel passed as null.
        final CurvePoint[] def = {new CurvePoint(0, 0), new CurvePoint(255, 255)};

        if (rgbPoints == null) {
            this.rgbPoints = def;
        } else {
            this.rgbPoints = rgbPoints;
        }

        if (redPoints == null) {
            this.redPoints = def;
        } else {
            this.redPoints = redPoints;
        }

        if (greenPoints == null) {
            this.greenPoints = def;
        } else {
            this.greenPoints = greenPoints;
        }

        if (bluePoints == null) {
            this.bluePoints = def;
        } else {
            this.bluePoints = bluePoints;
        }
    }

    @Override
    public Bitmap apply(Bitmap src) {
        // sort points
        rgbPoints = sortPoints(rgbPoints);
        redPoints = sortPoints(redPoints);
        greenPoints = sortPoints(greenPoints);
        bluePoints = sortPoints(bluePoints);

        // build LUT tables
        if (rgbLut == null) {
            rgbLut = AdSdkFacade.buildCurveLut(rgbPoints);
        }
        if (redLut == null) {
            redLut = AdSdkFacade.buildCurveLut(redPoints);
        }
        if (greenLut == null) {
            greenLut = AdSdkFacade.buildCurveLut(greenPoints);
        }
        if (blueLut == null) {
            blueLut = AdSdkFacade.buildCurveLut(bluePoints);
        }

        // save buffers
        final int[] rgbBuffer = rgbLut;
        final int[] redBuffer = redLut;
        final int[] greenBuffer = greenLut;
        final int[] blueBuffer = blueLut;

        int[] resultPixels = null;

        int width = src.getWidth();
        int height = src.getHeight();

        int[] srcPixels = new int[width * height];
        src.getPixels(srcPixels, 0, width, 0, 0, width, height);

        // Apply LUT
        if (rgbBuffer != null) {
            resultPixels = NativeImageProcessor.applyRGBCurve(srcPixels, rgbBuffer, width, height);
        }

        if (redBuffer != null || greenBuffer != null || blueBuffer != null) {
            // Apply channel LUTs on top of the RGB result
            if (rgbBuffer != null) {
                srcPixels = resultPixels;
            }

            resultPixels = NativeImageProcessor.applyChannelCurves(
                    srcPixels,
                    redBuffer,
                    greenBuffer,
                    blueBuffer,
                    width, height);
        }

        // If neither pass ran, the unchanged copy is written back.
        if (resultPixels == null) {
            resultPixels = srcPixels;
        }

        try {
            // Edit original bitmap
            src.setPixels(resultPixels, 0, width, 0, 0, width, height);
        } catch (IllegalStateException e) {
            // An immutable bitmap makes setPixels throw IllegalStateException; the bitmap is then
            // returned unchanged.
            return src;
        }

        return src;
    }

    /**
     * Sort points in increasing order
     *
     * @param points array of points to be sorted
     * @return sorted array of points
     */
    public CurvePoint[] sortPoints(CurvePoint[] points) {
        if (points == null) {
            return null;
        }

        // Bubble sort in place on x, so the caller's array is reordered too: n-1 passes over
        // adjacent pairs. For example, x values 255, 0, 128 become 0, 255, 128 and then 0, 128,
        // 255 within the first pass. Points with equal x keep their order.
        for (int i=0; i<points.length-1; i++){
            for (int j = 0; j<=points.length-2; j++){
                if (points[j].x > points[j + 1].x) {

                    CurvePoint temp = points[j];
                    points[j] = points[j + 1];
                    points[j + 1] = temp;
                }
            }
        }

        return points;
    }

}
