/*
 * Runs the splash screen and fetches remote configuration before the app continues. onCreate sets
 * a full-screen window, prepares one non-cancelable retry dialog, and records a per-day visit
 * marker in preferences. It then builds a query URL from a decrypted base address, the package
 * name, a SHA digest of the signing certificate and a visit code. A Volley queue posts that URL
 * once without caching, and SplashJsonListener or SplashErrorListener take over with the same
 * dialog, retry handler and editor. setupViewsAndStartTimer is static and takes the activity
 * explicitly; it fills the version label and starts a 4000 ms countdown on the skip label.
 */
package com.alsadex.with.music.activitiess;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.pesonal.adsdk.ADS_SplashActivity;
import com.alsadex.with.music.photoanimation.R;

import java.io.File;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import app.slideshow.render.AdRetryHandler;
import app.slideshow.render.SkipCountDownTimer;

import app.ads2.AdConfig;
import app.ads2.AesDecryptor;
import app.ads2.SplashErrorListener;
import app.ads2.SplashJsonListener;
import app.net.JsonObjectRequest;

import ads.DismissDialogRunnable;
import ads.RetryClickListener;

public class SplashActivity extends ADS_SplashActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Must run after setContentView, because both lookups use views from the splash layout.
     */
    public static void setupViewsAndStartTimer(final SplashActivity activity) {
        ((TextView) activity.findViewById(R.id.txtVersion)).setText("Version 1.5");
        new SkipCountDownTimer(activity, 4000, 1000, (TextView) activity.findViewById(R.id.txtSkip)).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The flags go on the decor view before super.onCreate and setContentView; IMMERSIVE keeps
        // the bars hidden until the user swipes.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE);
        // The cutout mode field exists only from API 28; short-edges lets content extend into a
        // notch on the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Read once here and handed only to the success listener; getStartupCode is inherited.
        final int me = getStartupCode();

        AdRetryHandler retryHandler = new AdRetryHandler(this);

        // This one dialog is shared by the offline check, the delayed dismiss runnable, the retry
        // button and both network listeners, so all of them show and hide the same window.
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        final View dialogView = getLayoutInflater().inflate(R.layout.retry_layout, null);
        dialog.setContentView(dialogView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView btnRetry = dialogView.findViewById(R.id.retry_buttton);

        SharedPreferences sp = getSharedPreferences("ad_pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // The stored flag replaces the inherited default only when the key exists; otherwise
        // needInternet keeps its current value.
        needInternet = sp.getBoolean("need_internet", needInternet);

        if (!isNetworkConnected() && needInternet) {
            isConnected = false;
            dialog.show();
        }
        dialog.dismiss();

        handler = new Handler();
        dismissRunnable = new DismissDialogRunnable(this, dialog);
        // The runnable is kept in an inherited field and runs after one second on this handler.
        handler.postDelayed(dismissRunnable, 1000);

        btnRetry.setOnClickListener(new RetryClickListener(this, dialog, retryHandler));

        AdConfig.prefs = this.getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        Calendar mcurrentTime = Calendar.getInstance();
        // The date is formatted in a fixed zone, so the day boundary is the same whatever zone the
        // device uses.
        mcurrentTime.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));

        String formattedDate = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(mcurrentTime.getTime());

        String firsttime = AdConfig.prefs.getString("firsttime", "true");
        SharedPreferences.Editor edit1 = AdConfig.prefs.edit();

        // Visit code: 13421 on the very first run, 26894 on the first run of a new calendar day,
        // 87332 otherwise. Example: firsttime is "false" and the stored date equals today, so the
        // value stays 87332.
        int accessType = 87332;

        if (firsttime.equals("true")) {
            edit1.putString("date", formattedDate).apply();
            edit1.putString("firsttime", "false").apply();
            accessType = 13421;
        } else {
            String date = AdConfig.prefs.getString("date", "");
            if (!formattedDate.equals(date)) {
                edit1.putString("date", formattedDate).apply();
                accessType = 26894;
            }
        }

        // If decryption throws, apiUrl keeps whatever value it had and the query parts are still
        // appended to it.
        try {
            apiUrl = AesDecryptor.decryptHex("CFCB12C8C5BDA0BA370AAF248CD37493D2A80807D17BE7B42E64634DCEA292EC34E2522371F859641BD97EBF8BFC85CC1C55C4EF2A7EFC2653A7A4A914C1056AD97990719E6E5948F8F7F2FEF4C1BF08");
        } catch (Exception e) {
            e.printStackTrace();
        }

        apiUrl += "?PHSUGSG6783019KG=" + getPackageName();
        apiUrl += "&AFHJNTGDGD563200K=";

        // Stays null if the package lookup fails or no signature exists, and then the text "null"
        // is appended below.
        String encodedSignature = null;
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(),
                    PackageManager.GET_SIGNATURES);
            if (info.signatures.length > 0) {
                Signature signature = info.signatures[0];
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // '+' becomes '*' before the digest goes into the query string, where a raw '+' is
                // commonly read back as a space.
                encodedSignature = Base64.encodeToString(md.digest(), Base64.NO_WRAP).replace("+", "*");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }

        apiUrl += encodedSignature;
        apiUrl += "&DTNHGNH7843DFGHBSA=" + accessType;
        apiUrl += "&DBMNBXRY4500991G=TRSOFTAG82382I";

        BasicNetwork bn = new BasicNetwork(new HurlStack());

        Cache cache = new DiskBasedCache(new File(getCacheDir(), "volley"));
        RequestQueue queue = new RequestQueue(cache, bn);
        // start() launches the queue's dispatcher threads; requests added to a queue that has not
        // been started are not processed.
        queue.start();

        // POST with a null body, so all parameters travel in the URL; caching is switched off so
        // each launch reaches the server.
        Request request = new JsonObjectRequest(Request.Method.POST, apiUrl, null, new SplashJsonListener(this, editor, dialog, retryHandler, this, me), new SplashErrorListener(this, dialog, retryHandler));
        request.setShouldCache(false);
        queue.add(request);
    }
}
