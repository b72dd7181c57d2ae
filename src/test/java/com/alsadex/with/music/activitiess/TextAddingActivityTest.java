package com.alsadex.with.music.activitiess;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import com.alsadex.with.music.photoanimation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextAddingActivityTest {

    private static void pick(GridView grid, int position) {
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    @Test
    public void okDrawsTheStyledTextForTheCaller() {
        TextAddingActivity text = Robolectric.buildActivity(TextAddingActivity.class).setup().get();
        text.textInput.setText("Hello");
        pick(text.fontGrid, 0);
        pick(text.textColorGrid, 2);
        pick(text.textBgGrid, 1);
        text.findViewById(R.id.txtShadow).performClick();
        text.yesShadowButton.performClick();
        View screenshot = text.screenshotLayout;
        screenshot.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        screenshot.layout(0, 0, 300, 80);

        text.findViewById(R.id.imgTextOk).performClick();

        assertEquals(text.textColors[2], text.textInput.getCurrentTextColor());
        assertEquals(3.0f, text.textInput.getShadowRadius(), 0f);
        assertEquals(300, TextAddingActivity.screenshotBitmap.getWidth());
        assertEquals(80, TextAddingActivity.screenshotBitmap.getHeight());
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
    }
}
