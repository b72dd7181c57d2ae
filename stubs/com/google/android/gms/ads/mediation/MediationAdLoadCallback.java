package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

/** Stand-in for the Google Mobile Ads MediationAdLoadCallback (not served). */
public interface MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> {
    MediationAdCallbackT onSuccess(MediationAdT ad);

    void onFailure(AdError adError);

    void onFailure(String error);
}
