// Stand-in for Google Mobile Ads' InterstitialAd: only the type; nothing here loads one.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAd {
}
