package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;
import android.net.Uri;

/** Stand-in for the Google Mobile Ads legacy formats.NativeAd (not served): its Image type. */
public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();

        public abstract Uri getUri();

        public abstract double getScale();

        /** Width, -1 when unknown. */
        public int zza() {
            return -1;
        }

        /** Height, -1 when unknown. */
        public int zzb() {
            return -1;
        }
    }
}
