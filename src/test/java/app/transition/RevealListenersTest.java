/*
 * Tests three animator listeners against a LegacyCircularRevealBehavior view. The overlay listener
 * sets its drawable on start and clears it on end. The end listener opens the reveal to the
 * furthest corner. The update listener invalidates the view on each frame. The callbacks receive
 * null animators, except the update one.
 */
package app.transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.material.circularreveal.CircularRevealWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RevealListenersTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh view.
     */
    private final LegacyCircularRevealBehavior view = new LegacyCircularRevealBehavior(RuntimeEnvironment.getApplication());

    @Test
    public void overlayIsShownOnlyWhileTheAnimationRuns() {
        Drawable overlay = new ColorDrawable();
        OverlayDrawableListener listener = new OverlayDrawableListener(null, view, overlay);

        listener.onAnimationStart(null);
        assertSame(overlay, view.getCircularRevealOverlayDrawable());
        listener.onAnimationEnd(null);
        assertNull(view.getCircularRevealOverlayDrawable());
    }

    @Test
    public void revealEndsOpenToTheFurthestCorner() {
        view.layout(0, 0, 30, 40);
        // The reveal is centred on the top-left corner (0, 0) and starts at radius 5.
        view.setRevealInfo(new CircularRevealWidget.RevealInfo(0, 0, 5));

        new RevealEndListener(null, view).onAnimationEnd(null);

        // The furthest corner from (0, 0) in a 30 by 40 view is (30, 40), at sqrt(30² + 40²) = 50.
        assertEquals(50f, view.getRevealInfo().radius, 0.01f);
    }

    @Test
    public void everyAnimatorFrameRedrawsTheView() {
        new InvalidateOnUpdateListener(null, view).onAnimationUpdate(ValueAnimator.ofFloat(0f, 1f));

        // Robolectric's shadow records whether invalidate was called on the view.
        assertTrue(shadowOf(view).wasInvalidated());
    }
}
