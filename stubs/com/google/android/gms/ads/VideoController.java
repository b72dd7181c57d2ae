// Stand-in for Google Mobile Ads' VideoController: no video here, so zzb (the SDK's name for its remote
// controller) is null.
package com.google.android.gms.ads;

import android.os.IInterface;

public final class VideoController {
    public final IInterface zzb() {
        return null;
    }
}
