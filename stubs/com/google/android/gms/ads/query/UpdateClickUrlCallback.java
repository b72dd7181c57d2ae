package com.google.android.gms.ads.query;

import android.net.Uri;

/** Stand-in for the Google Mobile Ads UpdateClickUrlCallback (not served): callbacks that do nothing unless overridden. */
public abstract class UpdateClickUrlCallback {
    public void onFailure(String error) {
    }

    public void onSuccess(Uri updatedUrl) {
    }
}
