package com.google.android.gms.ads.mediation.customevent;

/** Stand-in for the Google Mobile Ads CustomEvent (not served): a type only; its callers name no member. */
public interface CustomEvent {
}
