package ads.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Stand-in for the Google Mobile Ads app open orientation creator (not served): reads the orientation from field 2. */
public final class AppOpenOrientationParamsCreator implements Parcelable.Creator<AppOpenOrientationParams> {
    @Override
    public AppOpenOrientationParams createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int orientation = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) == 2) {
                orientation = SafeParcelReader.readInt(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AppOpenOrientationParams(orientation);
    }

    @Override
    public AppOpenOrientationParams[] newArray(int size) {
        return new AppOpenOrientationParams[size];
    }
}
