/*
 * Sends a JSON body through Volley and, once a subclass has parsed the reply, turns that reply
 * into app settings and starts the configured ad networks. The constructor keeps the body and
 * listener, getBody encodes the body as UTF-8, and deliverResponse reads the listener under the
 * lock. deliverResponse then saves the fresh reply in AdConfig.prefs, re-reads the saved copy into
 * static AdConfig fields and AdManager intervals, and chooses among redirecting, offering an
 * update, or starting AdMob and Tapdaq. AdConfig's statics, AdSdkFacade.cachedClient and
 * initExecutor are shared across the process, so each delivered response overwrites values left by
 * earlier ones.
 */
package app.net;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.ProcessLifecycleOwner;

import ads.banner.InitState;
import ads.banner.SdkManager;
import ads.banner.SdkSettings;
import ads.core.ConfigManager;
import ads.core.InitTask;
import ads.core.ListenerManager;
import ads.mediation.AdError;
import ads.mediation.AdInitState;
import ads.mediation.AdUnit;
import adapters.AdUnitFactory;
import adapters.AdapterInfo;
import adapters.AdapterRegistry;

import app.ads.AdManager;
import app.ads2.AdConfig;
import app.ads2.AdSdkFacade;
import app.ads2.AdsInitListener;
import app.ads2.SplashJsonListener;
import app.ads2.SplashPoller;
import app.ads2.TapdaqInitCallback;
import app.slideshow.render.AdRetryHandler;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.google.android.gms.ads.MobileAds;
import com.tapdaq.sdk.TDLifecycleObserver;

import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import storage.PrefsStore;

/**
 * deliverResponse casts the listener to SplashJsonListener and the response to JSONObject, so a
 * subclass must use T = JSONObject and pass such a listener, or delivery throws
 * ClassCastException.
 */
public abstract class JsonRequest<T> extends Request<T> {

    /**
     * Used both to encode the request body and as the fallback charset when decoding a response.
     */
    protected static final String PROTOCOL_CHARSET = "utf-8";

    /**
     * Works out to "application/json; charset=utf-8".
     */
    public static final String PROTOCOL_CONTENT_TYPE =
            String.format("application/json; charset=%s", PROTOCOL_CHARSET);

    /**
     * Read under mLock in deliverResponse, so a writer that clears or swaps it should hold the
     * same lock.
     */
    public Response.Listener<T> mListener;
    public final Object mLock = new Object();
    /**
     * May be null, in which case getBody returns null and no body is sent.
     */
    public final String mRequestBody;

    /**
     * Runs the Tapdaq init tasks; made on first use.
     */
    public static ExecutorService initExecutor;

    /**
     * Does nothing when the listener is null. Otherwise the fresh reply is stored, and the cached
     * reply, old or new, then drives the settings and ad start-up. AdConfig.prefs must already be
     * set, because it is used before AdConfig.getInstance is called.
     */
    @Override
    public void deliverResponse(final T response) {
        Response.Listener<T> l;
        // Only the read is locked; the listener runs outside the lock.
        synchronized (mLock) {
            l = mListener;
        }
        if (l != null) {
            SplashJsonListener jsonListener = (SplashJsonListener) l;
            JSONObject jsonObject = (JSONObject) response;
            try {
                // getBoolean throws when STATUS is missing or not a boolean, which leads to the
                // catch block. A false STATUS stores nothing, and any older cached response is
                // still used below.
                if (jsonObject.getBoolean("STATUS")) {
                    JSONObject appSettings = jsonObject.getJSONObject("APP_SETTINGS");
                    String needInternet = appSettings.getString("app_needInternet");
                    // A suffix test: "1" and "11" give true, while "0" and "10" give false.
                    if (needInternet.endsWith("1")) {
                        jsonListener.splashActivity.needInternet = true;
                    } else {
                        jsonListener.splashActivity.needInternet = false;
                    }
                    jsonListener.editor.putBoolean("need_internet", jsonListener.splashActivity.needInternet).apply();
                    jsonListener.editor.putString("MORE_APP", jsonObject.getJSONArray("MORE_APP").toString()).apply();
                    jsonObject.toString();
                    // The whole reply is cached under "response", which the code below reads back.
                    SharedPreferences.Editor edit = AdConfig.prefs.edit();
                    edit.putString("response", jsonObject.toString());
                    edit.apply();
                }
            } catch (Exception e) {
                if (jsonListener.splashActivity.needInternet) {
                    jsonListener.progressDialog.dismiss();
                    jsonListener.splashActivity.pollHandler = new Handler();
                    jsonListener.splashActivity.pollRunnable = new SplashPoller(jsonListener);
                    jsonListener.splashActivity.pollHandler.post(jsonListener.splashActivity.pollRunnable);
                } else if (AdConfig.prefs.getString("response", "").isEmpty()) {
                    // With a cached response the step below goes on instead.
                    ((AdRetryHandler) jsonListener.callback).onAdShown();
                }
            }
            // Apply the cached server settings, then start the configured ad networks.
            AdConfig adConfig = AdConfig.getInstance(jsonListener.hostActivity);
            int installedVersionCode = jsonListener.installedVersionCode;
            String savedResponse = AdConfig.prefs.getString("response", "");
            // With no cached response the rest is skipped: no settings applied, no ad start-up and
            // no ready callback.
            if (!savedResponse.isEmpty()) {
                // Any parse failure stops reading the remaining settings.
                try {
                    // Fields are assigned in order, so a failing key leaves every earlier static
                    // updated and every later one holding its previous value.
                    JSONObject root = new JSONObject(savedResponse);
                    JSONObject appSettings = root.getJSONObject("APP_SETTINGS");
                    AdConfig.privacyPolicyLink = appSettings.getString("app_privacyPolicyLink");
                    AdConfig.needInternet = appSettings.getInt("app_needInternet");
                    AdConfig.updateAppDialogStatus = appSettings.getInt("app_updateAppDialogStatus");
                    AdConfig.versionCode = appSettings.getString("app_versionCode");
                    AdConfig.redirectOtherAppStatus = appSettings.getInt("app_redirectOtherAppStatus");
                    AdConfig.newPackageName = appSettings.getString("app_newPackageName");
                    AdConfig.dialogBeforeAdShow = appSettings.getInt("app_dialogBeforeAdShow");
                    AdConfig.adShowStatus = appSettings.getInt("app_adShowStatus");
                    AdConfig.howShowAd = appSettings.getInt("app_howShowAd");
                    AdConfig.adPlatformSequence = appSettings.getString("app_adPlatformSequence");
                    AdConfig.alternateAdShow = appSettings.getString("app_alernateAdShow");
                    AdConfig.mainClickCount = appSettings.getInt("app_mainClickCntSwAd");
                    AdConfig.innerClickCount = appSettings.getInt("app_innerClickCntSwAd");
                    // When EXTRA_DATA is missing or null, the three back/more-app/exit values keep
                    // their earlier values.
                    if (!root.isNull("EXTRA_DATA")) {
                        JSONObject extraData = root.getJSONObject("EXTRA_DATA");
                        AdConfig.backClickCount = extraData.getInt("backclick_count");
                        AdConfig.moreAppPage = extraData.getInt("moreapp_page");
                        AdConfig.exitScreen = extraData.getInt("exit_screen");
                    }
                    // An AdManager made before this response takes its intervals here.
                    AdManager.primaryInterval = AdConfig.mainClickCount;
                    AdManager.secondaryInterval = AdConfig.innerClickCount;
                    AdManager.tertiaryInterval = AdConfig.backClickCount;
                    // Reached only if every read above succeeded, so a partial parse persists
                    // nothing.
                    SharedPreferences.Editor edit = AdConfig.prefs.edit();
                    edit.putString("app_privacyPolicyLink", AdConfig.privacyPolicyLink);
                    edit.putInt("app_needInternet", AdConfig.needInternet);
                    edit.putInt("app_updateAppDialogStatus", AdConfig.updateAppDialogStatus);
                    edit.putString("app_versionCode", AdConfig.versionCode);
                    edit.putInt("app_redirectOtherAppStatus", AdConfig.redirectOtherAppStatus);
                    edit.putString("app_newPackageName", AdConfig.newPackageName);
                    edit.putInt("app_adShowStatus", AdConfig.adShowStatus);
                    edit.putInt("app_howShowAd", AdConfig.howShowAd);
                    edit.putString("app_adPlatformSequence", AdConfig.adPlatformSequence);
                    edit.putString("app_alernateAdShow", AdConfig.alternateAdShow);
                    edit.putInt("app_mainClickCntSwAd", AdConfig.mainClickCount);
                    edit.putInt("app_innerClickCntSwAd", AdConfig.innerClickCount);
                    edit.commit();
                    // Throws if PLACEMENT or its Admob entry is missing, leaving AdMob and Tapdaq
                    // statics unchanged.
                    JSONObject admob = root.getJSONObject("PLACEMENT").getJSONObject("Admob");
                    AdConfig.admobAdStatus = admob.getInt("ad_showAdStatus");
                    AdConfig.admobAppId = admob.getString("AppID");
                    AdConfig.admobBannerId = admob.getString("Banner1");
                    AdConfig.admobInterstitialId = admob.getString("Interstitial1");
                    AdConfig.admobNativeId = admob.getString("Native1");
                    AdConfig.admobRewardedId = admob.getString("RewardedVideo1");
                    JSONObject admob2 = root.getJSONObject("PLACEMENT").getJSONObject("Admob2");
                    AdConfig.admob2AdStatus = admob2.getInt("ad_showAdStatus");
                    admob2.getString("AppID");
                    AdConfig.admob2BannerId = admob2.getString("Banner1");
                    AdConfig.admob2InterstitialId = admob2.getString("Interstitial1");
                    AdConfig.admob2NativeId = admob2.getString("Native1");
                    AdConfig.admob2RewardedId = admob2.getString("RewardedVideo1");
                    JSONObject tapdaq = root.getJSONObject("PLACEMENT").getJSONObject("TapDaq");
                    AdConfig.tapdaqAdStatus = tapdaq.getInt("ad_showAdStatus");
                    AdConfig.tapdaqAppId = tapdaq.getString("AppID");
                    AdConfig.tapdaqClientKey = tapdaq.getString("Banner1");
                    tapdaq.getString("Interstitial1");
                    tapdaq.getString("Native1");
                    tapdaq.getString("RewardedVideo1");
                    root.getJSONObject("EXTRA_DATA");
                } catch (Exception unused) {
                }
                // Runs even when parsing failed, using whatever status values the statics hold.
                // The three branches are exclusive, and redirection is checked first.
                if (AdConfig.redirectOtherAppStatus == 1) {
                    // Read from prefs, so it is the value just committed or one saved by an
                    // earlier response.
                    String packageName = AdConfig.prefs.getString("app_newPackageName", "");
                    ((AdRetryHandler) jsonListener.callback).showUpdateDialog(packageName);
                } else if (AdConfig.updateAppDialogStatus == 1 && AdConfig.isUpdateRequired(installedVersionCode)) {
                    // Builds the store page URL for this app's own package name and hands it to
                    // onUpdateSkipped.
                    StringBuilder url = new StringBuilder("https://play.google.com/store/apps/details?id=");
                    url.append(AdConfig.activity.getPackageName());
                    ((AdRetryHandler) jsonListener.callback).onUpdateSkipped(url.toString());
                } else {
                    // Only this branch starts ads and fires the ready listener.
                    AdConfig.savedNewPackageName = AdConfig.prefs.getString("app_newPackageName", "");
                    ((AdRetryHandler) jsonListener.callback).onAdShown();
                    // A status of exactly 1 enables the network; any other value skips it.
                    if (AdConfig.admobAdStatus == 1) {
                        MobileAds.initialize(AdConfig.activity, new AdsInitListener(adConfig));
                    }
                    // Tapdaq start-up runs in this order: check the state, validate the arguments,
                    // check connectivity, register the lifecycle observer and client, then queue
                    // InitTask.
                    if (AdConfig.tapdaqAdStatus == 1) {
                        SdkSettings tapdaqConfig = new SdkSettings();
                        tapdaqConfig.initialised = true;
                        SdkManager sdkManager = SdkManager.getInstance();
                        Activity activity = AdConfig.activity;
                        String appId = AdConfig.tapdaqAppId;
                        String clientKey = AdConfig.tapdaqClientKey;
                        TapdaqInitCallback initCallback = new TapdaqInitCallback(adConfig);
                        InitState success = InitState.SUCCESS;
                        InitState waiting = InitState.WAITING;
                        // Init starts only from a state other than WAITING or SUCCESS. SUCCESS
                        // calls initCallback.onInitialised() directly, and WAITING does nothing.
                        if (sdkManager.getInitState() != waiting && sdkManager.getInitState() != success) {
                            if (activity != null && !TextUtils.isEmpty(appId) && clientKey != null && !clientKey.isEmpty()) {
                                ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                                boolean connected;
                                // A missing ConnectivityManager counts as connected, so init is
                                // still tried.
                                if (connectivityManager != null) {
                                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                                    connected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
                                } else {
                                    connected = true;
                                }
                                if (connected) {
                                    sdkManager.store = tapdaqConfig;
                                    if (TDLifecycleObserver.b == null) {
                                        TDLifecycleObserver.b = new TDLifecycleObserver();
                                    }
                                    ProcessLifecycleOwner.get().getLifecycle().addObserver(TDLifecycleObserver.b);
                                    // Built once per process, so later calls keep the
                                    // ListenerManager wrapping the first TapdaqInitCallback and
                                    // not the new one.
                                    if (AdSdkFacade.cachedClient == null) {
                                        AdSdkFacade.cachedClient = new ConfigManager(new PrefsStore(activity), new ListenerManager(initCallback));
                                    }
                                    ListenerManager clientListener = AdSdkFacade.cachedClient.listenerManager;
                                    for (AdapterInfo network : AdapterRegistry.adapters) {
                                        AdUnit adapter = AdUnitFactory.createAdUnit(network);
                                        if (adapter != null) {
                                            AdSdkFacade.getClient();
                                            adapter.notifyState(null, AdInitState.FAILED, new AdError(301, "Adapter version mismatch"));
                                            String.format(Locale.ENGLISH, "Adapter Incorrect Version. Tapdaq SDK is %s %s Adapter is %s", "7.9.0", adapter.adapterInfo.version, "");
                                        }
                                    }
                                    for (int index = 0; index < AdapterRegistry.adapters.size(); index++) {
                                        if ((tapdaqConfig.placementTags.containsKey(index) ? tapdaqConfig.placementTags.get(index) : null) != null
                                                && AdSdkFacade.getClient().getAdUnit(index) == null) {
                                            String.format(Locale.ENGLISH, "Adapter not found %s - cannot add test devices", AdapterRegistry.nameOf(index));
                                        }
                                    }
                                    // Set before the task is queued, so the listener manager reads
                                    // WAITING while InitTask is pending.
                                    clientListener.initState = waiting;
                                    AdSdkFacade.baseUrl = UUID.randomUUID().toString();
                                    InitTask initTask = new InitTask(clientListener, activity, appId, clientKey);
                                    // Created on first use with one core thread, so init tasks run
                                    // one after another off the calling thread.
                                    if (initExecutor == null) {
                                        initExecutor = Executors.newScheduledThreadPool(1);
                                    }
                                    initExecutor.execute(initTask);
                                } else {
                                    initCallback.onInitFailed(new AdError(52, "Internet unavailable"));
                                }
                            } else {
                                // The activity is checked first: a null activity with an empty
                                // appId reports code 22, not 21.
                                initCallback.onInitFailed(activity == null ? new AdError(22, "Activity is null. Unable to initialise") : TextUtils.isEmpty(appId) ? new AdError(21, "Invalid Credentials, appid or clientkey missing") : (clientKey == null || clientKey.isEmpty()) ? new AdError(21, "Invalid Credentials, appid or clientkey missing") : new AdError(10, "Tapdaq not initialised"));
                            }
                        } else if (sdkManager.getInitState() == success) {
                            // An already initialised SDK calls back at once without re-running
                            // init.
                            initCallback.onInitialised();
                        }
                    }
                    // One-shot: the listener is called, marked notified and cleared, so a later
                    // response cannot fire it again.
                    AdConfig.ReadyListener readyListener = AdConfig.readyListener;
                    if (readyListener != null) {
                        readyListener.onReady();
                        adConfig.readyNotified = true;
                        AdConfig.readyListener = null;
                    }
                }
            }
        }
    }

    /**
     * Encodes mRequestBody as UTF-8, which every Java platform must support.
     */
    @Override
    public byte[] getBody() {
        try {
            return mRequestBody == null ? null : mRequestBody.getBytes(PROTOCOL_CHARSET);
        } catch (UnsupportedEncodingException uee) {
            // On failure this logs and returns null, so the request goes out with no body.
            VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s",
                    mRequestBody, PROTOCOL_CHARSET);
            return null;
        }
    }

    /**
     * Deprecated interface where we only allow utf-8 for encoding. If you want to support other charsets
     * please use getBody().
     */
    @Override
    @Deprecated
    public byte[] getPostBody() {
        // Delegates, so both methods return the same bytes and content type.
        return getBody();
    }

    /**
     * @param listener Listener to receive the response
     * @param requestBody a String body for the request
     */
    public JsonRequest(int method, String url, String requestBody, Response.Listener<T> listener,
            Response.ErrorListener errorListener) {
        // The superclass keeps the method, URL and error listener. The success listener and body
        // are kept here for deliverResponse and getBody.
        super(method, url, errorListener);
        mListener = listener;
        mRequestBody = requestBody;
    }

    @Override
    public String getBodyContentType() {
        // Always the UTF-8 JSON type, matching the bytes from getBody.
        return PROTOCOL_CONTENT_TYPE;
    }
}
