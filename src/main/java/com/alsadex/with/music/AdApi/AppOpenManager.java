/*
 * Shows an app-open ad when the process returns to the foreground, and otherwise keeps one loaded.
 * Activity lifecycle callbacks track the visible activity in currentActivity. The process-level
 * ON_START, delivered through ProcessLifecycleOwner, calls onStart, which shows a fresh cached ad
 * on that activity or starts a new load. The load callback stores the ad and its load time
 * together, and isAdAvailable treats the ad as usable for four hours after that.
 */
package com.alsadex.with.music.AdApi;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.alsadex.with.music.MyApplication;

import app.ads.AppOpenAdCallback;

import java.util.Date;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

public class AppOpenManager
        implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public final MyApplication application;
    public Activity currentActivity;
    /**
     * Static, so it is shared by every manager; onStart only reads it.
     */
    public static boolean isShowingAd = false;
    /**
     * Epoch milliseconds of the latest successful load, set together with appOpenAd so the age
     * check measures from that load.
     */
    public long loadTimeMillis = 0;

    public AppOpenManager(MyApplication myApplication) {
        this.application = myApplication;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Started and resumed both record the activity, so the latest visible one is the show
        // target.
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }


    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // An ad already on screen, or a missing or stale ad, leads to a load instead; a shown ad
        // stays in appOpenAd here.
        if (!isShowingAd && isAdAvailable()) {
            AppOpenAdCallback callback = new AppOpenAdCallback(this);

            appOpenAd.setFullScreenContentCallback(callback);
            appOpenAd.show(currentActivity);
        } else {
            loadAd();
        }
    }

    public void loadAd() {
        // Returns early while a fresh ad is cached; a stale ad older than four hours is replaced
        // once the new load succeeds.
        if (isAdAvailable()) {
            return;
        }
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                AppOpenManager.this.appOpenAd = ad;
                AppOpenManager.this.loadTimeMillis = (new Date()).getTime();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // The message is read and dropped, so a failed load leaves the previous ad and
                // load time untouched.
                loadAdError.getMessage();
            }
        };
        SharedPreferences sp = application.getSharedPreferences(application.getPackageName(), application.MODE_PRIVATE);
        // The ad unit id comes from the app's own preferences under "app_openAd"; when unset, the
        // empty string is passed to the load.
        String adUnitId = sp.getString("app_openAd", "");
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                application, adUnitId, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    // A loaded ad counts as available for four hours.
    public boolean isAdAvailable() {
        long diff = (new Date()).getTime() - AppOpenManager.this.loadTimeMillis;
        long numMilliSecondsPerHour = 3600000;
        // Example: an ad loaded 3.5 hours ago gives diff 12,600,000, under 14,400,000, so it is
        // available; at exactly four hours it is not.
        return (appOpenAd != null && (diff < (numMilliSecondsPerHour * 4) ? true : false));
    }
}
