package ads.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.appopen.AppOpenAd;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Parcelable holding the screen orientation of an app open ad.
 */
public final class AppOpenOrientationParams extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AppOpenOrientationParams> CREATOR = new AppOpenOrientationParamsCreator();
    @AppOpenAd.AppOpenAdOrientation public final int orientation;

    public AppOpenOrientationParams(@AppOpenAd.AppOpenAdOrientation int orientation) {
        this.orientation = orientation;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The start position returned here must be passed to finishObjectHeader, which uses it to
        // close the object. The field header int is written before the orientation value.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        int value = this.orientation;
        parcel.writeInt(262146);
        parcel.writeInt(value);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
