package ads.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator that reads an AdResponseParcel from a parcel.
 */
public final class AdResponseParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String firstString = null;
        String secondString = null;
        SignalParcel signalParcel = null;
        ExtrasParcel extrasParcel = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0001':
                    firstString = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0002':
                    secondString = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0003':
                    signalParcel = SafeParcelReader.createParcelable(parcel, header, SignalParcel.CREATOR);
                    break;
                case '\u0004':
                    extrasParcel = SafeParcelReader.createParcelable(parcel, header, ExtrasParcel.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AdResponseParcel(firstString, secondString, signalParcel, extrasParcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AdResponseParcel[i];
    }
}
