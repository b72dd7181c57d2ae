package com.alsadex.with.music.activitiess;

import static org.junit.Assert.assertEquals;

import com.alsadex.with.music.photoanimation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {

    @Test
    public void showsTheLeavingMessage() {
        // Two seconds later the screen ends the process with System.exit, which would end the test
        // JVM: the main looper's clock is not moved on here, so that step never runs.
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();

        // The expected text is built from the app_name resource, so the check still holds if the
        // app name changes.
        assertEquals("You are leaving " + exit.getString(R.string.app_name), exit.appNameText.getText().toString());
    }
}
