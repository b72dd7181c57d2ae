/*
 * Robolectric tests for the start screen. The start button must open MainActivity, a grid entry
 * built from AdManager's adLoaders must open that app's Play Store page, and a first back press
 * must only set exitPending and show a toast. AdManager.instance is a static singleton that
 * outlives each test, so @After resets its adLoaders.
 */
package com.alsadex.with.music.activitiess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static launch.UserTouch.tap;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alsadex.with.music.photoanimation.R;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.ads.AdManager;
import app.ads2.MoreAppInfo;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @After
    public void clearMoreApps() {
        if (AdManager.instance != null) {
            AdManager.instance.adLoaders = new ArrayList<>();
        }
    }

    @Test
    public void startOpensMain() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();

        tap(start.findViewById(R.id.layoutStart));

        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreAppsGridEntryOpensItsStorePage() {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class);
        // The entry is added through controller.get() before setup(), so it is already in
        // adLoaders when the activity is created.
        AdManager.getInstance(controller.get()).adLoaders.add(new MoreAppInfo("1", "Other App", "com.example.other", "", "1"));
        StartActivity start = controller.setup().get();
        RecyclerView grid = start.findViewById(R.id.recyclerAd);
        // The grid gets an exact 1080 by 1920 measure and layout so RecyclerView creates its child
        // views; getChildAt(0) needs one.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);

        grid.getChildAt(0).performClick();

        Intent intent = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The store link is the details URL followed by the entry's package name.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.other", intent.getDataString());
    }

    @Test
    public void firstBackOnlyAsksForASecondOne() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();

        // A second back would end the process (System.exit), so the test stops at the first.
        start.onBackPressed();

        assertTrue(start.exitPending);
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(start.isFinishing());
    }
}
