/*
 * Robolectric tests for two settings rows. The More Apps row must start MoreAppActivity. The
 * privacy policy row must start an intent whose data string is the link kept in the app's
 * package-named shared preferences.
 */
package com.alsadex.with.music.activitiess;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static launch.UserTouch.tap;

import android.content.Context;

import com.alsadex.with.music.photoanimation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void moreAppsOpensTheMoreAppsScreen() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        tap(settings.findViewById(R.id.txtMoreApps));

        assertEquals(MoreAppActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyPolicyOpensTheLinkTheConfigKept() {
        Context app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the link is stored before the activity is built and the
        // row is tapped.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putString("app_privacyPolicyLink", "https://example.com/privacy").commit();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        tap(settings.findViewById(R.id.txtPrivacyPolicy));

        assertEquals("https://example.com/privacy", shadowOf(settings).getNextStartedActivity().getDataString());
    }
}
