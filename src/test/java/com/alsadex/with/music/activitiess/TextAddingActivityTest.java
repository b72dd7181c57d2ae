/*
 * Drives TextAddingActivity in Robolectric with touch events sent to its window, through the
 * shared tap helper and a local slide gesture. It then checks the text view's opacity and the
 * styled result that OK returns. Each test builds its own activity with setup(), so no state
 * passes between tests. Grid choices do not use touch: they go through performItemClick on a cell
 * view that the grid's own adapter makes.
 */
package com.alsadex.with.music.activitiess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static launch.UserTouch.tap;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.SeekBar;

import com.alsadex.with.music.photoanimation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextAddingActivityTest {

    /**
     * Chooses a grid cell without touching it. The adapter builds the cell view fresh, and the
     * position is passed as both position and id, so the grid's item-click listener runs as if
     * that index had been tapped.
     */
    private static void pick(GridView grid, int position) {
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    /** A finger through the window along the middle of the view: down at the first x (its own), moved to the last, up. */
    private static void slide(Activity activity, View view, int fromX, int toX) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long time = SystemClock.uptimeMillis();
        // Six events 20 ms apart. Step 0 is DOWN at fromX, and steps 1 to 4 each move a quarter of
        // the way. Step 5 is UP at the same x as step 4, because min caps the step at 4. For
        // example, fromX 0 and toX 400 give x offsets 0, 100, 200, 300, 400, 400.
        for (int step = 0; step <= 5; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float x = at[0] + fromX + (toX - fromX) * Math.min(step, 4) / 4f;
            // Dispatching through the decor view routes the event by window coordinates, as a real
            // touch is routed. y stays at the view's vertical middle.
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(time, time + step * 20, action, x, at[1] + view.getHeight() / 2f, 0));
        }
    }

    @Test
    public void theOpacitySliderRunsFromClearToOpaque() {
        TextAddingActivity text = Robolectric.buildActivity(TextAddingActivity.class).setup().get();
        tap(text.findViewById(R.id.opacityTxt));
        // Lets the main looper run what the tap posted before the slider's width is read for the
        // slide.
        shadowOf(Looper.getMainLooper()).idle();
        SeekBar slider = text.findViewById(R.id.seekBarOpacity);

        // Sliding from the last pixel to 0, and then back, tests both ends of the range: fully
        // left must give alpha exactly 0, and fully right exactly 1 (delta 0).
        slide(text, slider, slider.getWidth() - 1, 0);
        assertEquals(0f, text.textInput.getAlpha(), 0f);
        slide(text, slider, 0, slider.getWidth() - 1);
        assertEquals(1f, text.textInput.getAlpha(), 0f);
    }

    @Test
    public void okDrawsTheStyledTextForTheCaller() {
        TextAddingActivity text = Robolectric.buildActivity(TextAddingActivity.class).setup().get();
        text.textInput.setText("Hello");
        pick(text.fontGrid, 0);
        pick(text.textColorGrid, 2);
        pick(text.textBgGrid, 1);
        tap(text.findViewById(R.id.txtShadow));
        // The shadow choice is tapped first; its yes button is then clicked directly rather than
        // touched.
        text.yesShadowButton.performClick();
        // The layout is held before OK so that its size can be compared with the bitmap that OK
        // stores.
        View screenshot = text.screenshotLayout;

        tap(text.findViewById(R.id.imgTextOk));

        // Index 2 was picked above, so the text colour must be textColors[2]. The static
        // screenshotBitmap must match the laid-out layout in both width and height.
        assertEquals(text.textColors[2], text.textInput.getCurrentTextColor());
        assertEquals(3.0f, text.textInput.getShadowRadius(), 0f);
        assertTrue(screenshot.getHeight() > 0);
        assertEquals(screenshot.getWidth(), TextAddingActivity.screenshotBitmap.getWidth());
        assertEquals(screenshot.getHeight(), TextAddingActivity.screenshotBitmap.getHeight());
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
    }
}
