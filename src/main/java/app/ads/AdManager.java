/*
 * Chooses which ad network serves each banner, native or interstitial request, then passes that
 * choice to the shared AdConfig singleton. Every request method reads the same stored preferences.
 * In mode 0 (app_howShowAd), the list is app_adPlatformSequence in order. In mode 1, one entry of
 * app_alernateAdShow goes first, picked by a per-kind counter, followed by the primary entries
 * that differ from it. Entries matching the seven names in each filter are then dropped, and the
 * first remaining one is shown. The two interstitial methods share AdConfig.adCloseListener and
 * the interstitialIdle flag, so only one interstitial flow runs at a time.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.ads2.AdConfig;
import app.ads2.MoreAppInfo;

public class AdManager {

    /**
     * Singleton, created on the first getInstance call and returned by every later call.
     */
    public static AdManager instance;
    /**
     * Both this field and context are overwritten with the argument of every getInstance call;
     * every method passes activity to AdConfig.getInstance.
     */
    public static Activity activity;
    public static Activity context;
    /**
     * The three intervals are copied from AdConfig's main, inner and back click counts only when
     * the singleton is first created, so later changes in AdConfig are not seen here.
     */
    public static int primaryInterval;
    public static int secondaryInterval;
    public static int tertiaryInterval;

    public ArrayList<MoreAppInfo> adLoaders = new ArrayList<>();

    /**
     * Runs only with an active network and a nonzero adShowStatus; otherwise nothing is shown and
     * bannerCount is unchanged.
     */
    public void loadBanner(LinearLayout adContainer, TextView adLabel) {
        // The default banner ids are written into the config on every call, before the network
        // check, so they are reset even when nothing is shown.
        AdConfig adConfig = AdConfig.getInstance(activity);
        String bannerAdId = AdConfig.defaultBannerId;
        String bannerHighId = AdConfig.defaultBannerHighId;
        adConfig.bannerId = bannerAdId;
        adConfig.bannerHighId = bannerHighId;
        // getActiveNetworkInfo returns null when there is no active network, which is treated as
        // offline.
        NetworkInfo networkInfo = ((ConnectivityManager) AdConfig.appContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean isConnected = (networkInfo != null && networkInfo.isConnected()) ? true : false;
        if (isConnected) {
            if (AdConfig.adShowStatus != 0) {
                AdConfig.bannerCount++;
                int adMode = AdConfig.prefs.getInt("app_howShowAd", 0);
                String primarySequence = AdConfig.prefs.getString("app_adPlatformSequence", "");
                String alternateSequence = AdConfig.prefs.getString("app_alernateAdShow", "");
                // The list is rebuilt on each call. A mode other than 0 or 1, or an empty string
                // for the chosen mode, leaves it empty, and nothing is shown.
                adConfig.bannerPlatforms = new ArrayList<>();
                int i = 0;
                if (adMode == 0 && !primarySequence.isEmpty()) {
                    String[] seq = primarySequence.split(",");
                    for (int i2 = 0; i2 < seq.length; i2++) {
                        adConfig.bannerPlatforms.add(seq[i2]);
                    }
                } else if (adMode == 1 && !alternateSequence.isEmpty()) {
                    String[] alt = alternateSequence.split(",");
                    // Only the j equal to bannerCount % alt.length matches, so at most one
                    // alternate entry is added and its index is always in range. Example: alt
                    // A,B,C with bannerCount 4 gives 4 % 3 = 1, so B. Only remainders 0 to 10 can
                    // match, so with more than eleven entries some counts add nothing.
                    for (int i3 = 0; i3 <= 10; i3++) {
                        if (AdConfig.bannerCount % alt.length == i3) {
                            adConfig.bannerPlatforms.add(alt[i3]);
                        }
                    }
                    // The primary entries then follow in order, skipping any equal to the first
                    // entry (ignoring case). Example: primary A,B,D after B gives B, A, D. If no
                    // alternate entry was added, the size check adds nothing.
                    String[] seq2 = primarySequence.split(",");
                    int i4 = 0;
                    while (i4 < seq2.length) {
                        // i is never anything but 0, so every comparison is against the first
                        // entry.
                        if (adConfig.bannerPlatforms.size() != 0 && !adConfig.bannerPlatforms.get(i).equalsIgnoreCase(seq2[i4])) {
                            adConfig.bannerPlatforms.add(seq2[i4]);
                        }
                        i4++;
                        i = 0;
                    }
                }
                // Removing at i5 shifts later entries down, so i5-- makes the loop test the same
                // index again. Example: [X, Unity, Y] drops Unity at index 1, then tests Y at
                // index 1.
                for (int i5 = 0; i5 < adConfig.bannerPlatforms.size(); i5++) {
                    if (adConfig.bannerPlatforms.get(i5).equalsIgnoreCase("Unity") || adConfig.bannerPlatforms.get(i5).equalsIgnoreCase("Appnext") || adConfig.bannerPlatforms.get(i5).equalsIgnoreCase("MINTEGRAL") || adConfig.bannerPlatforms.get(i5).equalsIgnoreCase("FYBER") || adConfig.bannerPlatforms.get(i5).equalsIgnoreCase("Facebookaudiencenetwork") || adConfig.bannerPlatforms.get(i5).equalsIgnoreCase("Mopub") || adConfig.bannerPlatforms.get(i5).equalsIgnoreCase("IronSource")) {
                        adConfig.bannerPlatforms.remove(i5);
                        i5--;
                    }
                }
                if (adConfig.bannerPlatforms.size() != 0) {
                    // Only the first remaining name is passed to showBanner.
                    adConfig.showBanner(adConfig.bannerPlatforms.get(0), adContainer, adLabel);
                }
            }
        }
    }

    /**
     * Counts every call in interstitialClickCount, then either completes at once or shows an
     * interstitial chosen as in loadBanner, rotated by interstitialShowCount. There is no network
     * check. adFrequency 0 lets every call through; with adFrequency 3, only calls that bring the
     * count to a multiple of 3 go on. While interstitialIdle is false, the call does nothing and
     * callback never runs.
     */
    public void showInterstitialAd(AdCompletionCallback callback, int adFrequency) {
        AdConfig adConfig = AdConfig.getInstance(activity);
        // The wrapper is stored in the static AdConfig.adCloseListener, and every completion path
        // below either invokes it or clears it.
        AdConfig.AdCloseListener listener = new AdConfig.AdCloseListener() {
            @Override
            public void onAdClosed() {
                callback.onComplete();
            }
        };
        if (adConfig.interstitialIdle) {
            adConfig.interstitialIdle = false;
            AdConfig.adCloseListener = listener;
            AdConfig.interstitialClickCount++;
            if (AdConfig.adShowStatus == 0 || (adFrequency != 0 && AdConfig.interstitialClickCount % adFrequency != 0)) {
                // callback runs before interstitialIdle is reset, so a call made from inside it
                // returns without effect.
                callback.onComplete();
                adConfig.interstitialIdle = true;
                AdConfig.adCloseListener = null;
                return;
            }
            // Counted only when an ad is attempted, so the rotation advances per attempt, not per
            // click.
            AdConfig.interstitialShowCount++;
            int adMode = AdConfig.prefs.getInt("app_howShowAd", 0);
            String primarySequence = AdConfig.prefs.getString("app_adPlatformSequence", "");
            String alternateSequence = AdConfig.prefs.getString("app_alernateAdShow", "");
            adConfig.interstitialPlatforms = new ArrayList<>();

            if (adMode == 0 && !primarySequence.isEmpty()) {
                String[] seq = primarySequence.split(",");
                for (int i = 0; i < seq.length; i++) {
                    adConfig.interstitialPlatforms.add(seq[i]);
                }
            } else if (adMode == 1 && !alternateSequence.isEmpty()) {
                String[] alt = alternateSequence.split(",");
                for (int j = 0; j <= 10; j++) {
                    if (AdConfig.interstitialShowCount % alt.length == j) {
                        adConfig.interstitialPlatforms.add(alt[j]);
                    }
                }
                String[] seq2 = primarySequence.split(",");
                int i2 = 0;
                while (i2 < seq2.length) {
                    if (adConfig.interstitialPlatforms.size() != 0 && !adConfig.interstitialPlatforms.get(0).equalsIgnoreCase(seq2[i2])) {
                        adConfig.interstitialPlatforms.add(seq2[i2]);
                    }
                    i2++;
                }
            } else if (AdConfig.adCloseListener != null) {
                AdConfig.adCloseListener.onAdClosed();
                adConfig.interstitialIdle = true;
                AdConfig.adCloseListener = null;
            }

            for (int k = 0; k < adConfig.interstitialPlatforms.size(); k++) {
                if (adConfig.interstitialPlatforms.get(k).equalsIgnoreCase("Unity") || adConfig.interstitialPlatforms.get(k).equalsIgnoreCase("MINTEGRAL") || adConfig.interstitialPlatforms.get(k).equalsIgnoreCase("FYBER") || adConfig.interstitialPlatforms.get(k).equalsIgnoreCase("Appnext") || adConfig.interstitialPlatforms.get(k).equalsIgnoreCase("Facebookaudiencenetwork") || adConfig.interstitialPlatforms.get(k).equalsIgnoreCase("Mopub") || adConfig.interstitialPlatforms.get(k).equalsIgnoreCase("IronSource")) {
                    adConfig.interstitialPlatforms.remove(k);
                    k--;
                }
            }
            if (adConfig.interstitialPlatforms.size() != 0) {
                // On this path interstitialIdle stays false and the listener stays set. This
                // method never resets them here, so later calls do nothing until interstitialIdle
                // is set to true elsewhere.
                adConfig.showInterstitial(adConfig.interstitialPlatforms.get(0));
            } else if (AdConfig.adCloseListener != null) {
                // Every listed network was dropped: complete here, as for an empty sequence.
                AdConfig.adCloseListener.onAdClosed();
                adConfig.interstitialIdle = true;
                AdConfig.adCloseListener = null;
            }
        }
    }

    /**
     * Uses the same selection as loadBanner, rotated by nativeCount and shown through showNative,
     * but with no network check. The native ids are reset on every call, even when adShowStatus is
     * 0.
     */
    public void loadNativeAd(LinearLayout adContainer, TextView adLabel) {
        AdConfig adConfig = AdConfig.getInstance(activity);
        String nativeAdId = AdConfig.defaultNativeId;
        String nativeHighId = AdConfig.defaultNativeHighId;
        adConfig.nativeId = nativeAdId;
        adConfig.nativeHighId = nativeHighId;

        if (AdConfig.adShowStatus != 0) {
            AdConfig.nativeCount++;
            int adMode = AdConfig.prefs.getInt("app_howShowAd", 0);
            String primarySequence = AdConfig.prefs.getString("app_adPlatformSequence", "");
            String alternateSequence = AdConfig.prefs.getString("app_alernateAdShow", "");
            adConfig.nativePlatforms = new ArrayList<>();
            if (adMode == 0 && !primarySequence.isEmpty()) {
                String[] seq = primarySequence.split(",");
                for (int i = 0; i < seq.length; i++) {
                    adConfig.nativePlatforms.add(seq[i]);
                }
            } else if (adMode == 1 && !alternateSequence.isEmpty()) {
                String[] alt = alternateSequence.split(",");
                for (int j = 0; j <= 10; j++) {
                    if (AdConfig.nativeCount % alt.length == j) {
                        adConfig.nativePlatforms.add(alt[j]);
                    }
                }
                String[] seq2 = primarySequence.split(",");
                int k = 0;
                while (k < seq2.length) {
                    if (adConfig.nativePlatforms.size() != 0 && !adConfig.nativePlatforms.get(0).equalsIgnoreCase(seq2[k])) {
                        adConfig.nativePlatforms.add(seq2[k]);
                    }
                    k++;
                }
            }
            int l = 0;
            // After a removal, l-- followed by l++ leaves l unchanged, so the entry shifted into
            // that slot is tested next.
            while (l < adConfig.nativePlatforms.size()) {
                if (adConfig.nativePlatforms.get(l).equalsIgnoreCase("Unity") || adConfig.nativePlatforms.get(l).equalsIgnoreCase("MINTEGRAL") || adConfig.nativePlatforms.get(l).equalsIgnoreCase("FYBER") || adConfig.nativePlatforms.get(l).equalsIgnoreCase("Appnext") || adConfig.nativePlatforms.get(l).equalsIgnoreCase("Facebookaudiencenetwork") || adConfig.nativePlatforms.get(l).equalsIgnoreCase("Mopub") || adConfig.nativePlatforms.get(l).equalsIgnoreCase("IronSource")) {
                    adConfig.nativePlatforms.remove(l);
                    l--;
                }
                l++;
            }
            if (adConfig.nativePlatforms.size() != 0) {
                adConfig.showNative(adConfig.nativePlatforms.get(0), adContainer, adLabel);
            }
        }
    }

    /**
     * Fills a banner container, yet it uses the native ids, nativeCount and nativePlatforms. It
     * therefore shares its rotation with loadNativeAd: a call to either method advances the same
     * counter.
     */
    public void showBannerAd(LinearLayout adContainer, TextView adLabel) {
        AdConfig adConfig = AdConfig.getInstance(activity);
        String nativeAdId = AdConfig.defaultNativeId;
        String nativeHighId = AdConfig.defaultNativeHighId;
        adConfig.nativeId = nativeAdId;
        adConfig.nativeHighId = nativeHighId;
        if (AdConfig.adShowStatus != 0) {
            AdConfig.nativeCount++;
            int adMode = AdConfig.prefs.getInt("app_howShowAd", 0);
            String primarySequence = AdConfig.prefs.getString("app_adPlatformSequence", "");
            String alternateSequence = AdConfig.prefs.getString("app_alernateAdShow", "");
            adConfig.nativePlatforms = new ArrayList<>();
            if (adMode == 0 && !primarySequence.isEmpty()) {
                String[] seq = primarySequence.split(",");
                for (int i = 0; i < seq.length; i++) {
                    adConfig.nativePlatforms.add(seq[i]);
                }
            } else if (adMode == 1 && !alternateSequence.isEmpty()) {
                String[] alt = alternateSequence.split(",");
                for (int j = 0; j <= 10; j++) {
                    if (AdConfig.nativeCount % alt.length == j) {
                        adConfig.nativePlatforms.add(alt[j]);
                    }
                }
                String[] seq2 = primarySequence.split(",");
                int k = 0;
                while (k < seq2.length) {
                    if (adConfig.nativePlatforms.size() != 0 && !adConfig.nativePlatforms.get(0).equalsIgnoreCase(seq2[k])) {
                        adConfig.nativePlatforms.add(seq2[k]);
                    }
                    k++;
                }
            }
            int l = 0;
            while (l < adConfig.nativePlatforms.size()) {
                if (adConfig.nativePlatforms.get(l).equalsIgnoreCase("Unity") || adConfig.nativePlatforms.get(l).equalsIgnoreCase("MoPub") || adConfig.nativePlatforms.get(l).equalsIgnoreCase("Appnext") || adConfig.nativePlatforms.get(l).equalsIgnoreCase("MINTEGRAL") || adConfig.nativePlatforms.get(l).equalsIgnoreCase("FYBER") || adConfig.nativePlatforms.get(l).equalsIgnoreCase("IronSource") || adConfig.nativePlatforms.get(l).equalsIgnoreCase("Facebookaudiencenetwork")) {
                    adConfig.nativePlatforms.remove(l);
                    l--;
                }
                l++;
            }
            if (adConfig.nativePlatforms.size() != 0) {
                // Three first-entry names each map to their own native-banner method, but only
                // when the matching status flag equals 1. Any other first entry, or one whose flag
                // is not 1, falls through to showDefaultNativeBanner.
                if (adConfig.nativePlatforms.get(0).equalsIgnoreCase("Admob") && AdConfig.admobAdStatus == 1) {
                    adConfig.showAdmobNativeBanner(adContainer, adLabel);
                } else if (adConfig.nativePlatforms.get(0).equalsIgnoreCase("Admob2") && AdConfig.admob2AdStatus == 1) {
                    adConfig.showAdmob2NativeBanner(adContainer, adLabel);
                } else if (adConfig.nativePlatforms.get(0).equalsIgnoreCase("Tapdaq") && AdConfig.tapdaqAdStatus == 1) {
                    adConfig.showTapdaqNativeBanner(adContainer, adLabel);
                } else {
                    adConfig.showDefaultNativeBanner(adContainer, adLabel);
                }
            }
        }
    }

    /**
     * Works like showInterstitialAd, but counts calls in intervalClickCount and rotates by
     * intervalShowCount. intervalMinutes is used as a call count: with 2, only calls that bring
     * intervalClickCount to an even number go on. With 0 it never shows an ad, unlike adFrequency
     * 0 in showInterstitialAd.
     */
    public void showInterstitialOnInterval(AdCompletionCallback callback, int intervalMinutes) {
        AdConfig adConfig = AdConfig.getInstance(activity);
        AdConfig.AdCloseListener listener = new AdConfig.AdCloseListener() {
            @Override
            public void onAdClosed() {
                callback.onComplete();
            }
        };

        if (adConfig.interstitialIdle) {
            adConfig.interstitialIdle = false;
            AdConfig.adCloseListener = listener;
            AdConfig.intervalClickCount++;
            // Testing intervalMinutes == 0 first also keeps the modulo from dividing by zero.
            if (AdConfig.adShowStatus == 0 || intervalMinutes == 0 || AdConfig.intervalClickCount % intervalMinutes != 0) {
                callback.onComplete();
                adConfig.interstitialIdle = true;
                AdConfig.adCloseListener = null;
            } else {
                AdConfig.intervalShowCount++;
                int adMode = AdConfig.prefs.getInt("app_howShowAd", 0);
                String primarySequence = AdConfig.prefs.getString("app_adPlatformSequence", "");
                String alternateSequence = AdConfig.prefs.getString("app_alernateAdShow", "");
                adConfig.interstitialPlatforms = new ArrayList<>();
                if (adMode == 0 && !primarySequence.isEmpty()) {
                    String[] seq = primarySequence.split(",");
                    for (int i = 0; i < seq.length; i++) {
                        adConfig.interstitialPlatforms.add(seq[i]);
                    }
                } else if (adMode == 1 && !alternateSequence.isEmpty()) {
                    String[] alt = alternateSequence.split(",");
                    for (int j = 0; j <= 10; j++) {
                        if (AdConfig.intervalShowCount % alt.length == j) {
                            adConfig.interstitialPlatforms.add(alt[j]);
                        }
                    }
                    String[] seq2 = primarySequence.split(",");
                    int k = 0;
                    while (k < seq2.length) {
                        if (adConfig.interstitialPlatforms.size() != 0 && !adConfig.interstitialPlatforms.get(0).equalsIgnoreCase(seq2[k])) {
                            adConfig.interstitialPlatforms.add(seq2[k]);
                        }
                        k++;
                    }
                } else if (AdConfig.adCloseListener != null) {
                    // With no usable sequence, the method completes and frees the slot here. The
                    // empty list then skips the final branch because the listener is already null.
                    AdConfig.adCloseListener.onAdClosed();
                    adConfig.interstitialIdle = true;
                    AdConfig.adCloseListener = null;
                }
                int l = 0;
                while (l < adConfig.interstitialPlatforms.size()) {
                    if (adConfig.interstitialPlatforms.get(l).equalsIgnoreCase("Unity") || adConfig.interstitialPlatforms.get(l).equalsIgnoreCase("MINTEGRAL") || adConfig.interstitialPlatforms.get(l).equalsIgnoreCase("FYBER") || adConfig.interstitialPlatforms.get(l).equalsIgnoreCase("Appnext") || adConfig.interstitialPlatforms.get(l).equalsIgnoreCase("Facebookaudiencenetwork") || adConfig.interstitialPlatforms.get(l).equalsIgnoreCase("Mopub") || adConfig.interstitialPlatforms.get(l).equalsIgnoreCase("IronSource")) {
                        adConfig.interstitialPlatforms.remove(l);
                        l--;
                    }
                    l++;
                }
                if (adConfig.interstitialPlatforms.size() != 0) {
                    // After this call, interstitialIdle stays false and the listener stays set, as
                    // in showInterstitialAd.
                    adConfig.showInterstitial(adConfig.interstitialPlatforms.get(0));
                } else if (AdConfig.adCloseListener != null) {
                    // Every listed network was dropped: complete here, as for an empty sequence.
                    AdConfig.adCloseListener.onAdClosed();
                    adConfig.interstitialIdle = true;
                    AdConfig.adCloseListener = null;
                }
            }
        }
    }

    public interface AdCompletionCallback {
        void onComplete();
    }

    public static AdManager getInstance(Activity act) {
        // activity and context are updated before the null check, so every later method uses the
        // Activity from the latest call.
        activity = act;
        context = act;

        if (instance == null) {
            primaryInterval = AdConfig.mainClickCount;
            secondaryInterval = AdConfig.innerClickCount;
            tertiaryInterval = AdConfig.backClickCount;

            instance = new AdManager();
        }

        return instance;
    }

    public void requestConsent(ConsentCallback callback) {
        AdConfig adConfig = AdConfig.getInstance(activity);
        // The adapter forwards AdConfig's two booleans to callback unchanged.
        adConfig.requestConsent(true, new ConsentCallbackAdapter(this, callback));
    }

    /**
     * success and isUserInEEA receive, in order, the two values AdConfig passes to
     * ConsentCallbackAdapter.
     */
    public interface ConsentCallback {
        void onResult(boolean success, boolean isUserInEEA);

    }
}
