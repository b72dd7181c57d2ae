package com.google.android.gms.ads.appopen;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for the Google Mobile Ads AppOpenAd (not served): its orientation annotation. */
public abstract class AppOpenAd {
    @Retention(RetentionPolicy.SOURCE)
    public @interface AppOpenAdOrientation {
    }
}
