// Stand-in for Google Mobile Ads' older NativeAd (formats): its image type; zza/zzb (the SDK's names) give the
// image width and height, unknown here.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();

        public abstract Uri getUri();

        public abstract double getScale();

        public int zza() {
            return -1;
        }

        public int zzb() {
            return -1;
        }
    }
}
