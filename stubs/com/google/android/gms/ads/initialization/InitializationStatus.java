package com.google.android.gms.ads.initialization;

import java.util.Map;

/** Stand-in for the Google Mobile Ads InitializationStatus (not served). */
public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
