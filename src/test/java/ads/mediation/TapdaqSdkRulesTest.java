/*
 * Robolectric tests of the mediation rules: ad size lookup by name, how a request builds its error
 * from per-network failures, the adapter state machine with its sixty-second configuring timeout,
 * SDK initialisation once no adapter is pending, the banner load path, and the
 * one-banner-per-placement popup registry. Static state (the cached client, the SdkManager
 * singleton, the banner and popup maps, ListenerManager.ads) outlives a single test, so setUp
 * resets it and the test that fills ListenerManager.ads clears it in finally. Every test uses one
 * adapter, a NotIntegratedAdapter whose listener wraps a NoOpAdapter.
 */
package ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adapters.AdapterInfo;
import ads.analytics.AdEventSink;
import ads.banner.BannerPopups;
import ads.banner.BannerView;
import ads.banner.SdkManager;
import ads.core.ConfigManager;
import ads.core.ListenerManager;
import ads.events.AdEvent;
import app.ads2.AdSdkFacade;
import app.debugger.NotIntegratedAdapter;
import app.sequence.AdEntry;
import mediation.EmptyMediationListener;
import mediation.MediationListener;
import mediation.NoOpAdapter;
import tracking.AdStatus;

@RunWith(RobolectricTestRunner.class)
public class TapdaqSdkRulesTest {
    Activity activity;
    AdUnit adMob;

    @Before
    public void setUp() {
        AdSdkFacade.cachedClient = null;
        SdkManager.instance = null;
        BannerPopups.banners.clear();
        BannerPopups.popups.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Adapter id 0; its name is what the timeout message ends with and what the
        // pending-adapter list holds.
        adMob = new NotIntegratedAdapter(new AdapterInfo(0, "AdMob", null));
        adMob.listener = new ListenerManager(new NoOpAdapter());
    }

    @Test
    public void sizesResolveByName() {
        // A known name returns the shared constant itself; an unknown one yields a size named
        // custom, and null one whose width is -1.
        assertSame(AdSizes.LEADERBOARD, AdSizes.fromName("Leaderboard"));
        assertEquals("custom", AdSizes.fromName("huge").name);
        assertEquals(-1, AdSizes.fromName(null).width);
        // sizeFromName ignores case, maps the smart landscape name to SMART and an unknown banner
        // name to STANDARD; nameFromSize goes the other way.
        assertSame(AdSizes.MEDIUM, BannerPopups.sizeFromName("tdmbannermedium"));
        assertSame(AdSizes.SMART, BannerPopups.sizeFromName("TDMBannerSmartLandscape"));
        assertSame(AdSizes.STANDARD, BannerPopups.sizeFromName("TDMBannerHuge"));
        assertEquals("TDMBannerFull", BannerPopups.nameFromSize(AdSizes.FULL));
    }

    @Test
    public void requestErrorCollectsEachNetworkErrorAsAChild() {
        AdStatus failed = new AdStatus();
        failed.error = new AdError(20, "No fill");
        AdStatus unused = new AdStatus();
        AdStatus timedOut = new AdStatus();
        timedOut.error = new AdError(1102, "Timed out");
        AdEntry request = new AdEntry();
        // The middle status has no error, so only the first and third errors should become
        // children.
        request.items = Arrays.asList(failed, unused, timedOut);

        // The root keeps the code and message given to buildTrack; the children sit in list order
        // under the null key, and the root's string form includes their JSON, such as the 1102
        // code.
        AdError root = request.buildTrack(130, "Network(s) failed to load ad");
        assertEquals(130, root.code);
        assertEquals(Arrays.asList(failed.error, timedOut.error), root.children.get(null));
        assertTrue(root.toString(), root.toString().contains("\"code\":1102"));
    }

    @Test
    public void configuringAdapterTimesOutAfterSixtySeconds() {
        // The timeout runs on this handler, so idling the main looper's clock decides when it
        // fires: at 59 seconds the state is still CONFIGURING, at 60 it is CONFIGURATION_TIMEOUT
        // with error 1102.
        adMob.handler = new Handler(Looper.getMainLooper());
        adMob.notifyState(activity, AdInitState.CONFIGURING, null);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals(AdInitState.CONFIGURING, adMob.state);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(AdInitState.CONFIGURATION_TIMEOUT, adMob.state);
        assertEquals(1102, adMob.error.code);
        assertTrue(adMob.error.message.endsWith("AdMob"));
    }

    @Test
    public void readyAdapterBeforeTimeoutIsNotTimedOut() {
        adMob.handler = new Handler(Looper.getMainLooper());
        adMob.notifyState(activity, AdInitState.CONFIGURING, null);
        // READY arrives before the deadline, so even after 61 seconds the pending timeout has not
        // changed the state.
        adMob.notifyState(activity, AdInitState.READY, null);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(AdInitState.READY, adMob.state);
    }

    @Test
    public void lastPendingAdapterReadyInitialisesTheSdk() {
        // With the adapter's name as the only pending entry, its READY notice turns isInitialised
        // from false to true; the client is read from AdSdkFacade.cachedClient.
        adMob.listener.pendingAdapters.add("AdMob");
        AdSdkFacade.cachedClient = new ConfigManager(null, adMob.listener);
        assertFalse(SdkManager.getInstance().isInitialised());

        adMob.notifyState(activity, AdInitState.READY, null);
        assertTrue(SdkManager.getInstance().isInitialised());
    }

    @Test
    public void failedAdapterWithoutErrorGetsError300() {
        adMob.notifyState(activity, AdInitState.FAILED, null);
        assertEquals(300, adMob.error.code);
    }

    @Test
    public void failedAdapterWithAnalyticsTracksTheFailure() {
        List<AdEvent> tracked = new ArrayList<>();
        // With an analytics sink set, the same failure still gets code 300 and is tracked exactly
        // once.
        adMob.analyticsSink = new AdEventSink() {
            @Override
            public void track(AdEvent event) {
                tracked.add(event);
            }
        };
        adMob.notifyState(activity, AdInitState.FAILED, null);
        assertEquals(300, adMob.error.code);
        assertEquals(1, tracked.size());
    }

    @Test
    public void bannerLoadTriesTheConfiguredUnitsAndAnEmptyFillReachesTheListener() {
        List<Integer> failures = new ArrayList<>();
        // Each error code that reaches onClosed is recorded, in the order the failures arrive.
        MediationListener listener = new EmptyMediationListener() {
            @Override
            public void onClosed(AdError error) {
                failures.add(error.code);
            }
        };
        AdSdkFacade.cachedClient = new ConfigManager(null, adMob.listener);
        // Registering adapter 0 gives the banner a configured network to try.
        ListenerManager.ads.put(0, adMob);
        try {
            BannerView banner = new BannerView(activity);
            banner.loadBanner(activity, "home", AdSizes.STANDARD, listener);
            shadowOf(Looper.getMainLooper()).idle();
            // The network is tried (130), not "No Adapters Available" (100).
            assertEquals(Arrays.asList(130), failures);

            // The request's only status carries no error, so no network supplied an ad.
            AdEntry request = new AdEntry();
            request.items = Arrays.asList(new AdStatus());
            // RefreshTask is an inner class, so it is created on this banner instance and must be
            // set before requestAd reports the failure.
            banner.refreshTask = banner.new RefreshTask(activity, AdSizes.STANDARD, listener);
            BannerView.requestAd(banner, activity, AdSizes.STANDARD, request);
            shadowOf(Looper.getMainLooper()).idle();
            // No ad found: the failure reaches the listener.
            assertEquals(Arrays.asList(130, 1000), failures);
        } finally {
            // ListenerManager.ads is static, so it is cleared even when an assertion fails.
            ListenerManager.ads.clear();
        }
    }

    @Test
    public void eachPlacementKeepsOneBannerPopup() {
        // A second show for home with another size replaces the first banner, which leaves the
        // popup map and ends DESTROYED, while level gets its own entry: two banners in all.
        // Dismissing home removes both its banner and its popup, leaving only level's.
        BannerPopups.show(activity, "home", AdSizes.STANDARD, null);
        BannerView first = BannerPopups.banners.get("home");
        BannerPopups.show(activity, "home", AdSizes.LARGE, null);
        BannerPopups.show(activity, "level", AdSizes.STANDARD, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, BannerPopups.banners.size());
        assertNotSame(first, BannerPopups.banners.get("home"));
        assertFalse(BannerPopups.popups.containsKey(first));
        assertEquals(BannerView.ViewState.DESTROYED, first.state);

        BannerPopups.dismiss(activity, "home");
        assertEquals(1, BannerPopups.banners.size());
        assertEquals(1, BannerPopups.popups.size());
    }
}
