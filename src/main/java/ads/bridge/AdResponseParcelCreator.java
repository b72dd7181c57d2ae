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
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        String firstString = null;
        String secondString = null;
        SignalParcel signalParcel = null;
        ExtrasParcel extrasParcel = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case '\u0001':
                    firstString = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\u0002':
                    secondString = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\u0003':
                    signalParcel = SafeParcelReader.createParcelable(parcel, readInt, SignalParcel.CREATOR);
                    break;
                case '\u0004':
                    extrasParcel = SafeParcelReader.createParcelable(parcel, readInt, ExtrasParcel.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new AdResponseParcel(firstString, secondString, signalParcel, extrasParcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AdResponseParcel[i];
    }
}
