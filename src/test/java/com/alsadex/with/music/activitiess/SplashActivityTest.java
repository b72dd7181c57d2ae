/*
 * Robolectric tests for the splash screen's routing. startSplash builds the splash and waits until
 * it shows its version, which happens after its own config request has failed. receiveConfig feeds
 * a canned JSON config to a SplashJsonListener. countdownEnd advances the looper by five seconds
 * and returns the screen the splash started. AdConfig fields are static and outlive each test, so
 * @After resets moreAppPage.
 */
package com.alsadex.with.music.activitiess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static launch.UserTouch.tap;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alsadex.with.music.photoanimation.R;
import com.android.volley.Request;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads2.AdConfig;
import app.ads2.SplashJsonListener;
import app.net.JsonObjectRequest;
import app.slideshow.render.AdRetryHandler;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Every placement id is empty and showAdStatus is 0. The text relies on org.json's lenient
     * parsing, which accepts unquoted keys and single-quoted strings.
     */
    private static final String IDS = "ad_showAdStatus:0,AppID:'',Banner1:'',Interstitial1:'',Native1:'',RewardedVideo1:''";

    @After
    public void resetConfig() {
        AdConfig.moreAppPage = 0;
    }

    private static SplashActivity startSplash() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The check waits at most 200 rounds of 25 ms, about 5 s, idling each round so the failure
        // posted back to the main looper is handled.
        TextView version = splash.findViewById(R.id.txtVersion);
        // The config request fails on Volley's own thread; the error comes back through the main looper.
        for (int i = 0; i < 200 && version.getText().length() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Version 1.5", version.getText().toString());
        return splash;
    }

    /** Hands the splash a config response through the listener it gives its own request. */
    private static void receiveConfig(SplashActivity splash, int mainClicks, int moreAppPage) throws Exception {
        // mainClicks becomes APP_SETTINGS.app_mainClickCntSwAd and moreAppPage becomes
        // EXTRA_DATA.moreapp_page; every other field is fixed.
        String config = "{STATUS:true,MORE_APP:[],APP_SETTINGS:{app_needInternet:'0',app_privacyPolicyLink:'',"
                + "app_updateAppDialogStatus:0,app_versionCode:'1',app_redirectOtherAppStatus:0,app_newPackageName:'',"
                + "app_dialogBeforeAdShow:0,app_adShowStatus:1,app_howShowAd:0,app_adPlatformSequence:'Admob',"
                + "app_alernateAdShow:'',app_mainClickCntSwAd:" + mainClicks + ",app_innerClickCntSwAd:0},"
                + "PLACEMENT:{Admob:{" + IDS + "},Admob2:{" + IDS + "},TapDaq:{" + IDS + "}},"
                + "EXTRA_DATA:{backclick_count:0,moreapp_page:" + moreAppPage + ",exit_screen:0}}";
        // The listener is given the splash, an editor for the ad_pref preferences, a new Dialog
        // and an AdRetryHandler.
        SplashJsonListener listener = new SplashJsonListener(splash, splash.getSharedPreferences("ad_pref", Context.MODE_PRIVATE).edit(),
                new Dialog(splash), new AdRetryHandler(splash), splash, 1);
        // Calling deliverResponse directly passes the parsed JSON to the listener without the
        // request going through a queue.
        new JsonObjectRequest(Request.Method.POST, "http://config.test/", null, listener, null)
                .deliverResponse(new JSONObject(config));
    }

    private static Intent countdownEnd(SplashActivity splash) {
        // Five seconds of looper time run the countdown out; by then the splash must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void configRequestFailsThenTheCountdownOpensMain() throws Exception {
        assertEquals(MainActivity.class.getName(), countdownEnd(startSplash()).getComponent().getClassName());
    }

    @Test
    public void configMoreAppPageOpensTheStartScreen() throws Exception {
        SplashActivity splash = startSplash();
        // A moreapp_page of 1 must send the countdown to StartActivity instead of MainActivity.
        receiveConfig(splash, 0, 1);

        assertEquals(StartActivity.class.getName(), countdownEnd(splash).getComponent().getClassName());
    }

    @Test
    public void configMainClickCountPicksTheMakeSlideshowClicksThatShowTheInterstitial() throws Exception {
        // The splash's failed request has made the ad manager before the config arrives.
        SplashActivity splash = startSplash();
        // A main click count of 2 is the value whose effect on interstitials is checked below.
        receiveConfig(splash, 2, 0);
        Intent main = countdownEnd(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // The storage permission is granted before MainActivity is built from the splash's intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        StringBuilder shown = new StringBuilder();
        // Each of four taps appends 0 or 1, depending on whether the interstitial counter rose;
        // for example, "0101" means the second and fourth taps showed it.
        for (int click = 0; click < 4; click++) {
            int before = AdConfig.interstitialShowCount;
            tap(mainActivity.findViewById(R.id.rl_slideshow));
            shown.append(AdConfig.interstitialShowCount - before);
            // Whether or not an ad showed, every tap must still open ChooseAppOptionActivity.
            assertEquals(ChooseAppOptionActivity.class.getName(),
                    shadowOf(mainActivity).getNextStartedActivity().getComponent().getClassName());
        }
        // Every second click shows it (which one first depends on the clicks counted before).
        assertTrue(shown.toString(), shown.toString().equals("0101") || shown.toString().equals("1010"));
    }
}
