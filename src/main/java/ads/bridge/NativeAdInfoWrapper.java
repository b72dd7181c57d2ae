/*
 * Copies the text and images of a NativeAdData into local fields once, in the constructor, so the
 * getters never make remote calls.
 */
package ads.bridge;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.List;

import util.AdsLogger;

/**
 * Wrapper that bridges native ad data to the local native ad image info.
 */
public final class NativeAdInfoWrapper extends NativeAd.AdChoicesInfo {
    public final List<NativeAd.Image> images = new ArrayList<>();
    public String text;

    public NativeAdInfoWrapper(NativeAdData nativeAdData) {
        try {
            this.text = nativeAdData.getText();
        } catch (RemoteException e) {
            AdsLogger.logWarning("", e);
            // A failed remote read leaves the text as an empty string rather than null.
            this.text = "";
        }
        try {
            for (Object next : nativeAdData.getImages()) {
                // Entries that are not binders, or binders that yield no IImageInfo, are skipped.
                IImageInfo imageInfo = next instanceof IBinder ? ImageInfoStub.asImageInfo((IBinder) next) : null;
                if (imageInfo != null) {
                    this.images.add(new NativeAdImageWrapper(imageInfo));
                }
            }
        } catch (RemoteException e) {
            // A RemoteException ends the loop but keeps any images already added.
            AdsLogger.logWarning("", e);
        }
    }

    @Override
    public final List<NativeAd.Image> getImages() {
        return this.images;
    }

    @Override
    public final CharSequence getText() {
        return this.text;
    }
}
