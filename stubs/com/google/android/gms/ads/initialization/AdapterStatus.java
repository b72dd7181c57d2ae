package com.google.android.gms.ads.initialization;

/** Stand-in for the Google Mobile Ads AdapterStatus (not served). */
public interface AdapterStatus {
    enum State {
        NOT_READY, READY
    }

    String getDescription();

    State getInitializationState();

    int getLatency();
}
