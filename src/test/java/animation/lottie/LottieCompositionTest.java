/*
 * Checks duration and marker lookup: frames 0 to 91 at 30 per second are 91/30 s, about 3033.33
 * ms, which must come out as exactly 3033, and marker names match ignoring case and a trailing
 * carriage return.
 */
package animation.lottie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.airbnb.lottie.model.Marker;

import org.junit.Test;

import java.util.Arrays;

public class LottieCompositionTest {
    @Test
    public void durationIsWholeMillisecondsAndMarkersMatchIgnoringCaseAndTrailingReturn() {
        LottieComposition composition = new LottieComposition();
        composition.startFrame = 0;
        composition.endFrame = 91;
        composition.frameRate = 30;
        Marker intro = new Marker("Intro\r", 0, 10);
        composition.markers = Arrays.asList(new Marker("outro", 10, 5), intro);

        assertEquals(3033f, composition.getDurationMs(), 0f);
        assertSame(intro, composition.getMarker("INTRO"));
        // A name with no matching marker gives null.
        assertNull(composition.getMarker("middle"));
    }
}
