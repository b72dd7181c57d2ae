/*
 * Covers two uses of the app's JsonObjectRequest. The first checks that a posted JSON object
 * becomes the UTF-8 request body. The second delivers a config response that selects the TapDaq
 * placement to a splash listener, which should show one ad and start SDK initialisation through
 * the facade. That test clears the static config, client and manager first, delivers the response
 * without any network, then drains the request's init executor and the main looper before checking
 * the final init state.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;

import com.android.volley.Request;
import com.pesonal.adsdk.ADS_SplashActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.banner.InitState;
import ads.banner.SdkManager;
import app.ads2.AdConfig;
import app.ads2.AdSdkFacade;
import app.ads2.SplashJsonListener;
import app.ads2.TapdaqInitCallback;
import app.slideshow.render.AdRetryHandler;

@RunWith(RobolectricTestRunner.class)
public class JsonRequestTapdaqTest {
    /**
     * Every placement id is blank; these fields fill the placements that are switched off.
     */
    private static final String IDS = "AppID:'',Banner1:'',Interstitial1:'',Native1:'',RewardedVideo1:''";
    /**
     * The config is lenient JSON with single quotes and unquoted keys, which org.json accepts.
     * Only TapDaq has ad_showAdStatus 1, and app_adPlatformSequence names it, so its AppID is the
     * one expected in AdConfig.
     */
    private static final String CONFIG = "{STATUS:true,MORE_APP:[],APP_SETTINGS:{app_needInternet:'0',"
            + "app_privacyPolicyLink:'',app_updateAppDialogStatus:0,app_versionCode:'1',app_redirectOtherAppStatus:0,"
            + "app_newPackageName:'',app_dialogBeforeAdShow:0,app_adShowStatus:1,app_howShowAd:0,"
            + "app_adPlatformSequence:'TapDaq',app_alernateAdShow:'',app_mainClickCntSwAd:0,app_innerClickCntSwAd:0},"
            + "PLACEMENT:{Admob:{ad_showAdStatus:0," + IDS + "},Admob2:{ad_showAdStatus:0," + IDS + "},"
            + "TapDaq:{ad_showAdStatus:1,AppID:'tapdaq-app',Banner1:'client-key',Interstitial1:'',Native1:'',"
            + "RewardedVideo1:''}},EXTRA_DATA:{backclick_count:0,moreapp_page:0,exit_screen:0}}";

    @Test
    public void postedJsonObjectIsTheRequestBody() throws Exception {
        JSONObject body = new JSONObject().put("package", "com.example");
        // Null listeners are fine here because nothing is delivered.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "http://localhost/config", body, null, null);
        // getBody returns the object's JSON text with no added whitespace, encoded as UTF-8.
        assertEquals("{\"package\":\"com.example\"}", new String(request.getBody(), "UTF-8"));
    }

    @Test
    public void configWithTapdaqOnStartsItsInitThroughTheSdkClasses() throws Exception {
        ADS_SplashActivity splash = Robolectric.buildActivity(ADS_SplashActivity.class).setup().get();
        // The static preferences, facade client and SDK manager are cleared around getting
        // AdConfig for the splash activity, so the init below starts with none of them set.
        AdConfig.prefs = null;
        AdConfig.getInstance(splash);
        AdSdkFacade.cachedClient = null;
        SdkManager.instance = null;
        int[] shown = {0};
        // Counts onAdShown calls; one delivered config is expected to show exactly one ad.
        AdRetryHandler retryHandler = new AdRetryHandler(null) {
            @Override
            public void onAdShown() {
                shown[0]++;
            }
        };
        SplashJsonListener listener = new SplashJsonListener(splash, splash.getSharedPreferences("ad_pref", Context.MODE_PRIVATE).edit(),
                new Dialog(splash), retryHandler, splash, 1);

        // deliverResponse hands the parsed object straight to the listener on this thread, with no
        // queue or network involved.
        new JsonObjectRequest(Request.Method.POST, "http://config.test/", null, listener, null)
                .deliverResponse(new JSONObject(CONFIG));

        assertEquals(1, shown[0]);
        assertEquals("tapdaq-app", AdConfig.tapdaqAppId);
        assertTrue(SdkManager.getInstance().store.initialised);
        assertTrue(AdSdkFacade.cachedClient.listenerManager.adapter instanceof TapdaqInitCallback);
        // The init task runs on JsonRequest's own thread; with no ad network behind it the init fails.
        JsonRequest.initExecutor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(InitState.FAILED, SdkManager.getInstance().getInitState());
    }
}
