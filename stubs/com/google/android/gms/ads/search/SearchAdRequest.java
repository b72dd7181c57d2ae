package com.google.android.gms.ads.search;

/** Stand-in for the Google Mobile Ads SearchAdRequest (not served): its query. */
public final class SearchAdRequest {
    private String query;

    public String getQuery() {
        return query;
    }
}
