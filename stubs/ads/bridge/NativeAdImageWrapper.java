package ads.bridge;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.RemoteException;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import util.AdsLogger;

/** Stand-in for the Google Mobile Ads native ad image (not served): reads drawable, uri and scale from an IImageInfo. */
public final class NativeAdImageWrapper extends NativeAd.Image {
    public final IImageInfo imageInfo;

    public NativeAdImageWrapper(IImageInfo imageInfo) {
        this.imageInfo = imageInfo;
    }

    @Override
    public Drawable getDrawable() {
        try {
            IObjectWrapper wrapper = imageInfo.getImageWrapper();
            return wrapper == null ? null : (Drawable) ObjectWrapper.unwrap(wrapper);
        } catch (RemoteException e) {
            AdsLogger.logError("", e);
            return null;
        }
    }

    @Override
    public Uri getUri() {
        try {
            return imageInfo.getUri();
        } catch (RemoteException e) {
            AdsLogger.logError("", e);
            return null;
        }
    }

    @Override
    public double getScale() {
        try {
            return imageInfo.getScale();
        } catch (RemoteException e) {
            AdsLogger.logError("", e);
            return 1.0;
        }
    }
}
