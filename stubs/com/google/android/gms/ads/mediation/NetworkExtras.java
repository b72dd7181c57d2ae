package com.google.android.gms.ads.mediation;

/** Stand-in for the Google Mobile Ads NetworkExtras (not served): a type only; its callers name no member. */
public interface NetworkExtras {
}
