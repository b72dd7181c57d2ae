// Stand-in for the ad wrapper's ADS_SplashActivity (com.pesonal.adsdk, not served), the base of SplashActivity
// and MainActivity: an AppCompatActivity with the splash state the app reads. Internet is not required unless
// the config says so, and no splash ad ever loads.
package com.pesonal.adsdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

public class ADS_SplashActivity extends AppCompatActivity {
    public static int adsShowTime;

    public boolean needInternet = false;
    public boolean isConnected = true;
    public boolean adLoaded = false;
    public Handler handler;
    public Runnable dismissRunnable;
    public Handler pollHandler;
    public Runnable pollRunnable;
    public String apiUrl;

    /**
     * The installed version code, which the config's update check compares with.
     */
    public int getStartupCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public boolean isNetworkConnected() {
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }
}
