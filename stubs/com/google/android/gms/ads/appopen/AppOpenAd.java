// Stand-in for Google Mobile Ads' AppOpenAd: load never has an ad; it answers "no fill" at once through the
// caller's onAdFailedToLoad, so no app-open ad is ever shown.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface AppOpenAdOrientation {
    }

    public static void load(Context context, String adUnitId, AdRequest request,
                            @AppOpenAdOrientation int orientation, AppOpenAdLoadCallback loadCallback) {
        loadCallback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"));
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
