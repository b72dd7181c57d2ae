// Stand-in for Google Mobile Ads' CustomEvent: only the type (used as a class key for extras).
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEvent {
}
