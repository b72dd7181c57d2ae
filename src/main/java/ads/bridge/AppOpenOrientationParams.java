package ads.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.appopen.AppOpenAd;

import common.ParcelWriter;
import parcel.ParcelableBase;

/**
 * Parcelable holding the screen orientation of an app open ad.
 */
public final class AppOpenOrientationParams extends ParcelableBase {
    public static final Parcelable.Creator<AppOpenOrientationParams> CREATOR = new AppOpenOrientationParamsCreator();
    @AppOpenAd.AppOpenAdOrientation public final int orientation;

    public AppOpenOrientationParams(@AppOpenAd.AppOpenAdOrientation int orientation) {
        this.orientation = orientation;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The start position returned here must be passed to finishWriteHeader, which uses it to
        // close the object. The field header int is written before the orientation value.
        int start = ParcelWriter.writeObjectHeader(parcel, 20293);
        int value = this.orientation;
        parcel.writeInt(262146);
        parcel.writeInt(value);
        ParcelWriter.finishWriteHeader(parcel, start);
    }
}
