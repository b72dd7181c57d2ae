/*
 * Checks that a FractionAnimator built with a linear interpolator reports its run to the callback
 * in order: one start, progress fractions that end at exactly 1.0, then one end.
 */
package app.animation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.animation.LinearInterpolator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FractionAnimatorTest {
    @Test
    public void aRunReportsStartThenFractionsUpToOneThenEnd() {
        // Each callback appends a string, so the list records both the order of the calls and the
        // fraction values as text.
        List<String> events = new ArrayList<>();
        FractionAnimator animator = new FractionAnimator(new LinearInterpolator());
        animator.listener = new AnimationCallback() {
            @Override public void onStart() { events.add("start"); }
            @Override public void onProgress(float fraction) { events.add(String.valueOf(fraction)); }
            @Override public void onEnd() { events.add("end"); }
        };

        animator.animator.start();
        // One second of fake time on the main looper must cover the whole run; if the run were
        // longer, "end" would not yet be the last event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("start", events.get(0));
        // The entry just before "end" shows that the final progress call reports 1.0 and comes
        // before onEnd.
        assertEquals("1.0", events.get(events.size() - 2));
        assertEquals("end", events.get(events.size() - 1));
    }
}
