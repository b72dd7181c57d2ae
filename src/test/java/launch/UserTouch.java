package launch;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/** A finger's tap on a view as laid out on its window: down and up at its centre, through the window's root. */
public final class UserTouch {
    private UserTouch() {
    }

    public static void tap(View view) {
        // Runs pending layout first, so size and position are final; a hidden or zero-sized view
        // fails the test.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no room to touch: " + view.getWidth() + "x" + view.getHeight() + (view.isShown() ? "" : ", hidden"),
                view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A 200x80 view at (100, 40) is tapped at (200, 80), in window coordinates.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Lets work posted by the tap run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
