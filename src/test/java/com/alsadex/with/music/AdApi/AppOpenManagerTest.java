package com.alsadex.with.music.AdApi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.alsadex.with.music.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    @Test
    public void foregroundWithNoAdLoadsNoneAndBlocksNothing() {
        AppOpenManager manager = new AppOpenManager((MyApplication) RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(activity, manager.currentActivity);

        manager.onStart();

        assertNull(manager.appOpenAd);
        assertFalse(manager.isAdAvailable());
        assertFalse(AppOpenManager.isShowingAd);
        assertFalse(activity.isFinishing());
    }
}
