package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;

/**
 * Stand-in for the ad wrapper's controller (the com.pesonal.adsdk config class, not served), which
 * app.ads.AdManager and the app/ads2 listeners drive. It holds the server settings that JsonRequest
 * stores, but has no ad network: banners and natives show nothing (the "ad space" label stays), an
 * interstitial ends at once through adCloseListener, and the consent step has no form to show.
 */
public class AdConfig {

    /**
     * The one shared instance, made by getInstance. The static fields are shared by all callers,
     * and the instance fields belong to this single object.
     */
    public static AdConfig instance;
    public static Activity activity;
    public static Context context;
    public static Context appContext;
    /**
     * The package-named preferences that hold the server settings.
     */
    public static SharedPreferences prefs;

    /**
     * Holds the one caller waiting on an interstitial. showInterstitial clears it before calling
     * it, so it fires at most once each time it is set.
     */
    public static AdCloseListener adCloseListener;
    public static ReadyListener readyListener;

    public static int adShowStatus;
    public static int admobAdStatus;
    public static int admob2AdStatus;
    public static int tapdaqAdStatus;
    public static int bannerCount;
    public static int nativeCount;
    public static int interstitialClickCount;
    public static int interstitialShowCount;
    public static int intervalClickCount;
    public static int intervalShowCount;
    public static int needInternet;
    public static int updateAppDialogStatus;
    public static int redirectOtherAppStatus;
    public static int dialogBeforeAdShow;
    public static int howShowAd;
    public static int mainClickCount;
    public static int innerClickCount;
    public static int backClickCount;
    public static int moreAppPage;
    public static int exitScreen;

    public static String defaultBannerId;
    public static String defaultBannerHighId;
    public static String defaultNativeId;
    public static String defaultNativeHighId;
    public static String openAdId;
    public static String oneSignalId;
    public static String privacyPolicyLink;
    public static String versionCode;
    public static String newPackageName;
    public static String savedNewPackageName;
    public static String adPlatformSequence;
    public static String alternateAdShow;
    public static String admobAppId;
    public static String admobBannerId;
    public static String admobInterstitialId;
    public static String admobNativeId;
    public static String admobRewardedId;
    public static String admob2BannerId;
    public static String admob2InterstitialId;
    public static String admob2NativeId;
    public static String admob2RewardedId;
    public static String tapdaqAppId;
    public static String tapdaqClientKey;

    public String bannerId;
    public String bannerHighId;
    public String nativeId;
    public String nativeHighId;
    public ArrayList<String> bannerPlatforms;
    public ArrayList<String> interstitialPlatforms;
    public ArrayList<String> nativePlatforms;
    /**
     * True while no interstitial is in progress; AdManager ignores interstitial calls otherwise.
     */
    public boolean interstitialIdle = true;
    public boolean readyNotified;
    public boolean adLoading;
    public boolean bannerLoading;
    public View primaryBannerView;
    public View secondaryBannerView;
    public InterstitialAd interstitialAd;

    /**
     * Each call takes the given activity as the current one; the package-named preferences are
     * opened the first time unless the splash set them already.
     */
    public static AdConfig getInstance(Activity act) {
        activity = act;
        context = act;
        appContext = act.getApplicationContext();
        if (prefs == null) {
            prefs = act.getSharedPreferences(act.getPackageName(), Context.MODE_PRIVATE);
        }
        if (instance == null) {
            instance = new AdConfig();
        }
        return instance;
    }

    /**
     * True when the server's version code is a number above the installed one.
     */
    public static boolean isUpdateRequired(int installedCode) {
        try {
            // A null, blank or non-numeric versionCode throws, and the catch turns that into
            // false. For example, "12" against installed 11 gives true, and "abc" gives false.
            return Integer.parseInt(versionCode.trim()) > installedCode;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * No ad network to start.
     */
    public void initialize() {
    }

    /**
     * No ad network: the container stays empty and the label stays visible.
     */
    public void showBanner(String platform, LinearLayout adContainer, TextView adLabel) {
    }

    public void showNative(String platform, LinearLayout adContainer, TextView adLabel) {
    }

    public void showAdmobNativeBanner(LinearLayout adContainer, TextView adLabel) {
    }

    public void showAdmob2NativeBanner(LinearLayout adContainer, TextView adLabel) {
    }

    public void showTapdaqNativeBanner(LinearLayout adContainer, TextView adLabel) {
    }

    public void showDefaultNativeBanner(LinearLayout adContainer, TextView adLabel) {
    }

    public void loadFallback(ViewGroup adContainer, TextView adLabel) {
    }

    public void loadFallbackBanner(ViewGroup adContainer, TextView adLabel) {
    }

    public void loadNextAd() {
    }

    public void loadNextBanner() {
    }

    /**
     * No interstitial to show: the waiting caller goes on at once and the next call is taken.
     */
    public void showInterstitial(String platform) {
        // The listener is cleared and interstitialIdle is reset before the call. An interstitial
        // requested from inside onAdClosed is then accepted, and its listener is not wiped
        // afterwards.
        AdCloseListener listener = adCloseListener;
        adCloseListener = null;
        interstitialIdle = true;
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    /**
     * A consent step with no form to show: the holder hears at once that it may go on.
     */
    public void requestConsent(boolean showForm, AdsDialogHolder holder) {
        // Answers before requestConsent returns, so the holder must be ready to go on inside this
        // call. holder must not be null.
        holder.onResult(true, false);
    }

    /**
     * Called once when an interstitial ends or when none is shown.
     */
    public interface AdCloseListener {
        void onAdClosed();
    }

    /**
     * requestConsent here always passes granted true and forced false.
     */
    public interface AdsDialogHolder {
        void onResult(boolean granted, boolean forced);
    }

    public interface ReadyListener {
        void onReady();
    }
}
