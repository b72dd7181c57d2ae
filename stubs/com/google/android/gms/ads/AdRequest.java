// Stand-in for Google Mobile Ads' AdRequest: an empty request made by its Builder; ERROR_CODE_NO_FILL is the
// code the stand-in loads answer with.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
