package com.google.android.gms.ads;

import ads.bridge.IVideoController;

/** Stand-in for the Google Mobile Ads VideoController (not served): holds no remote video controller. */
public final class VideoController {
    public final IVideoController zzb() {
        return null;
    }
}
