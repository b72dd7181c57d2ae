/*
 * Robolectric tests of the interstitial flow: server settings written into AdConfig's preferences
 * decide the network order, click counters decide which calls show an ad, and every call ends in
 * the completion callback. AdConfig's static counters, preferences and close listener and the
 * AdManager singleton are reset before each test, since static fields persist between tests in one
 * process.
 */
package app.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ads2.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private Activity activity;
    private AdManager adManager;
    private int completed;
    /**
     * Counts completions; each test expects exactly one per show request.
     */
    private final AdManager.AdCompletionCallback callback = () -> completed++;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.instance = null;
        AdConfig.instance = null;
        AdConfig.prefs = null;
        AdConfig.adCloseListener = null;
        AdConfig.adShowStatus = 1;
        AdConfig.interstitialClickCount = 0;
        AdConfig.interstitialShowCount = 0;
        AdConfig.intervalClickCount = 0;
        AdConfig.intervalShowCount = 0;
        adManager = AdManager.getInstance(activity);
    }

    /**
     * Stores the order settings under the keys AdConfig reads; howShowAd 1 turns on alternate
     * mode.
     */
    private void serverOrder(int howShowAd, String sequence, String alternate) {
        // getInstance creates AdConfig.prefs again, which setUp set to null.
        AdConfig.getInstance(activity);
        AdConfig.prefs.edit().putInt("app_howShowAd", howShowAd).putString("app_adPlatformSequence", sequence)
                .putString("app_alernateAdShow", alternate).commit();
    }

    private String[] interstitialOrder() {
        return AdConfig.getInstance(activity).interstitialPlatforms.toArray(new String[0]);
    }

    @Test
    public void interstitialTriesTheServerSequenceWithoutUnsupportedNetworksThenContinues() {
        serverOrder(0, "Unity,Admob,mopub,Admob2,IronSource", "");

        adManager.showInterstitialAd(callback, 0);

        // Unity, mopub and IronSource are dropped, leaving the two supported names in server
        // order; the call completes once and leaves interstitialIdle true.
        assertArrayEquals(new String[]{"Admob", "Admob2"}, interstitialOrder());
        assertEquals(1, completed);
        assertTrue(AdConfig.getInstance(activity).interstitialIdle);
    }

    @Test
    public void alternateModePutsTheRotatedNetworkFirstEachShow() {
        serverOrder(1, "Admob,Admob2,Tapdaq", "Admob,Tapdaq");

        // Each show puts one alternate network first and keeps the rest in sequence order: Tapdaq
        // leads the first show, Admob the second.
        adManager.showInterstitialAd(callback, 0);
        assertArrayEquals(new String[]{"Tapdaq", "Admob", "Admob2"}, interstitialOrder());
        adManager.showInterstitialAd(callback, 0);
        assertArrayEquals(new String[]{"Admob", "Admob2", "Tapdaq"}, interstitialOrder());
    }

    @Test
    public void clickIntervalsPickWhichClicksShowAndEveryClickContinues() {
        serverOrder(0, "Admob", "");

        // Each round makes one call of each kind, six calls in all, and each reaches the callback
        // whether it shows an ad or not.
        for (int i = 0; i < 3; i++) {
            adManager.showInterstitialAd(callback, 3);
            adManager.showInterstitialOnInterval(callback, 0);
        }

        // Every third click shows; for the interval variant 0 means never.
        assertEquals(1, AdConfig.interstitialShowCount);
        assertEquals(0, AdConfig.intervalShowCount);
        assertEquals(6, completed);
    }

    @Test
    public void onlyUnsupportedNetworksStillContinueAndFreeTheNextCall() {
        serverOrder(0, "Unity,FYBER", "");

        // With only unsupported networks nothing shows, yet each call completes, so the second
        // call is not held up by the first.
        adManager.showInterstitialOnInterval(callback, 1);
        adManager.showInterstitialOnInterval(callback, 1);

        assertEquals(2, completed);
    }

    @Test
    public void premiumStepLetsTheDownloadStart() {
        boolean[] result = new boolean[2];

        // The callback must report granted or forced, either of which lets the download go ahead.
        adManager.requestConsent((granted, forced) -> {
            result[0] = granted;
            result[1] = forced;
        });

        assertTrue(result[0] || result[1]);
    }
}
