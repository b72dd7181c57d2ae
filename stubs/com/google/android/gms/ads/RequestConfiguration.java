// Stand-in for Google Mobile Ads' RequestConfiguration: only its list of content ratings, most to least
// restrictive as in the SDK (zza is the SDK's own field name).
package com.google.android.gms.ads;

import java.util.Arrays;
import java.util.List;

public class RequestConfiguration {
    public static final List<String> zza = Arrays.asList("MA", "T", "PG", "G");
}
