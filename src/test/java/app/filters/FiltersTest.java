/*
 * Runs each bitmap filter on a 2 by 2 bitmap of one colour and reads a single pixel back. It
 * checks saturation removal, a per-channel tone curve given in either point order, and a colour
 * overlay. Native graphics mode is needed so that bitmaps hold real pixel data.
 */
package app.filters;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import geometry.CurvePoint;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FiltersTest {

    /**
     * Every pixel has the same colour, so reading pixel (0, 0) covers the whole image.
     */
    private static Bitmap pixel(int color) {
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void noSaturationLeavesTheGreyOfTheSameLightness() {
        // With saturation 0, red (200, 0, 0) becomes grey 100, the mean of its largest and
        // smallest channels, (200 + 0) / 2, which is its HSL lightness.
        Bitmap red = new SaturationFilter(0f).apply(pixel(Color.rgb(200, 0, 0)));

        assertEquals(Color.rgb(100, 100, 100), red.getPixel(0, 0));
    }

    @Test
    public void aFallingCurveInvertsTheChannel() {
        CurvePoint[] invert = {new CurvePoint(0, 255), new CurvePoint(255, 0)};

        // Only the second curve is set, and only red changes, from 0 to 255; green 60 and blue 200
        // pass through, so a null curve leaves its channel unchanged.
        Bitmap out = new CurveFilter(null, invert, null, null).apply(pixel(Color.rgb(0, 60, 200)));

        assertEquals(Color.rgb(255, 60, 200), out.getPixel(0, 0));
    }

    @Test
    public void aCurveGivenRightToLeftIsTheSameCurve() {
        // The same two points in reverse order must give the same mapping, so the result cannot
        // depend on the order of the points.
        CurvePoint[] invert = {new CurvePoint(255, 0), new CurvePoint(0, 255)};

        Bitmap out = new CurveFilter(null, invert, null, null).apply(pixel(Color.rgb(0, 60, 200)));

        assertEquals(Color.rgb(255, 60, 200), out.getPixel(0, 0));
    }

    @Test
    public void theOverlayAddsTheGivenColourTimesTheGivenDepth() {
        // On black, the expected pixel is 50 scaled by each of the three factors: 50 × 1 = 50, 50
        // × 0 = 0 and 50 × 0.5 = 25.
        Bitmap out = new ColorOverlayFilter(50, 1f, 0f, 0.5f).apply(pixel(Color.BLACK));

        assertEquals(Color.rgb(50, 0, 25), out.getPixel(0, 0));
    }
}
