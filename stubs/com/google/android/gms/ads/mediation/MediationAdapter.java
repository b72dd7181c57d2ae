// Stand-in for Google Mobile Ads' MediationAdapter: only the type (used as a class key for extras).
package com.google.android.gms.ads.mediation;

public interface MediationAdapter {
}
