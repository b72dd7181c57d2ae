// Stand-in for Google Mobile Ads' MediationAdLoadCallback: how a mediation adapter reports its load result.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> {
    MediationAdCallbackT onSuccess(MediationAdT mediationAd);

    void onFailure(AdError adError);

    void onFailure(String errorMessage);
}
