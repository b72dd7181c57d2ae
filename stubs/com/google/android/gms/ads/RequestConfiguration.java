package com.google.android.gms.ads;

import java.util.Arrays;
import java.util.List;

/** Stand-in for the Google Mobile Ads RequestConfiguration (not served): the max ad content ratings, most mature first. */
public class RequestConfiguration {
    public static final List<String> zza = Arrays.asList("MA", "T", "PG", "G");
}
