// Stand-in for Google Mobile Ads' SearchAdRequest: only its query, which nothing here sets.
package com.google.android.gms.ads.search;

public final class SearchAdRequest {
    private String query;

    public String getQuery() {
        return query;
    }
}
