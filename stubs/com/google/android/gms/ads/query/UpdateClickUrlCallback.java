// Stand-in for Google Mobile Ads' UpdateClickUrlCallback: the result of a click-URL update.
package com.google.android.gms.ads.query;

import android.net.Uri;

public abstract class UpdateClickUrlCallback {
    public void onSuccess(Uri updatedUrl) {
    }

    public void onFailure(String reason) {
    }
}
