/*
 * Checks the Lottie composition loaders: a stream loader parses a minimal animation JSON into a
 * composition, and the asset and raw-resource loaders return their failure inside the LottieResult
 * instead of throwing it.
 */
package animation.lottie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class CompositionLoadersTest {
    @Test
    public void streamLoaderParsesTheAnimation() throws Exception {
        // Frame rate 30, frames 0 to 90, a 100 by 80 canvas and no layers.
        String json = "{\"v\":\"5.5.0\",\"fr\":30,\"ip\":0,\"op\":90,\"w\":100,\"h\":80,\"layers\":[]}";
        LottieResult<LottieComposition> result = new StreamCompositionLoader(
                new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)), "test").call();

        assertNull(result.getException());
        assertEquals(30f, result.getValue().getFrameRate(), 0f);
        // The bounds come from w and h, so the width is 100.
        assertEquals(100, result.getValue().getBounds().width());
    }

    @Test
    public void missingAssetOrRawResourceComesBackAsTheResultsError() throws Exception {
        Context context = RuntimeEnvironment.getApplication();

        // The absent asset gives an IOException, and resource id 0 cannot be found, giving
        // Resources.NotFoundException.
        assertTrue(new AssetCompositionLoader(context, "missing.json", "k").call().getException() instanceof IOException);
        // The weak reference is already cleared, so the application context is used.
        assertTrue(new RawResourceLoader(new WeakReference<>(null), context, 0).call().getException()
                instanceof Resources.NotFoundException);
    }
}
