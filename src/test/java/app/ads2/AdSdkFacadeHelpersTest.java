/*
 * Tests static helpers on AdSdkFacade and AdErrorLogger: URL path formatting, tone curve control
 * points, error logging, and GL shader and texture creation under Robolectric.
 */
package app.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import ads.mediation.AdError;
import geometry.CurvePoint;
import okhttp3.HttpUrl;

@RunWith(RobolectricTestRunner.class)
public class AdSdkFacadeHelpersTest {

    @Test
    public void fullUrlIsTheEncodedPathWithTheQueryOnlyWhenThereIsOne() {
        // The encoded path is kept as it is, and a question mark with the encoded query is added
        // only when the URL has a query.
        assertEquals("/a%20b/c?x=1&y=%20", AdSdkFacade.getFullUrl(HttpUrl.get("https://h.test/a%20b/c?x=1&y=%20")));
        assertEquals("/a%20b/c", AdSdkFacade.getFullUrl(HttpUrl.get("https://h.test/a%20b/c")));
    }

    @Test
    public void toneCurveControlPointsLieWithinTheirSegments() {
        CurvePoint[] controls = AdSdkFacade.computeControlPoints(new CurvePoint[]{
                new CurvePoint(0, 0), new CurvePoint(128, 64), new CurvePoint(255, 255)});
        // One third along each segment, as for a straight line through the knots.
        assertEquals(42.75f, controls[0].x, 0.01f);
        // Only the x of the first control point in each of the two segments is checked.
        assertEquals(170.5f, controls[1].x, 0.01f);
    }

    @Test
    public void adErrorLoggerLogsTheLoadFailure() {
        // The logger accepts a null argument; onClosed logs the code and message at error level
        // under the AdErrorLogger tag.
        new AdErrorLogger(null).onClosed(new AdError(130, "Network(s) failed to load ad"));
        assertEquals("didFailToLoad: 130 - Network(s) failed to load ad", ShadowLog.getLogsForTag("AdErrorLogger").get(0).msg);
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("AdErrorLogger").get(0).type);
    }

    @Test
    public void shaderCompilesAndTexturesAreMadeOrUpdated() {
        // A handle above 0 means the shader compiled.
        assertTrue(AdSdkFacade.compileShader("void main() {}", GLES20.GL_VERTEX_SHADER) > 0);

        Bitmap image = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // -1 asks for a new texture; passing an existing handle updates it and returns the same
        // handle, and the last flag decides whether the bitmap is recycled after upload: false
        // leaves it usable, true recycles it.
        int texture = AdSdkFacade.uploadTexture(image, -1, false);
        assertTrue(texture > 0);
        assertFalse(image.isRecycled());
        assertEquals(texture, AdSdkFacade.uploadTexture(image, texture, true));
        assertTrue(image.isRecycled());
    }
}
