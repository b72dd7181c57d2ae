// Stand-in for Google Mobile Ads' NetworkExtras: only the type.
package com.google.android.gms.ads.mediation;

public interface NetworkExtras {
}
