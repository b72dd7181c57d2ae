package ads.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import common.ParcelWriter;

/**
 * Creator that reads an AdResponseParcel from a parcel.
 */
public final class AdResponseParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelWriter.readObjectHeader(parcel);
        String firstString = null;
        String secondString = null;
        SignalParcel signalParcel = null;
        ExtrasParcel extrasParcel = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case '\u0001':
                    firstString = ParcelWriter.readString(parcel, readInt);
                    break;
                case '\u0002':
                    secondString = ParcelWriter.readString(parcel, readInt);
                    break;
                case '\u0003':
                    signalParcel = ParcelWriter.readParcelable(parcel, readInt, SignalParcel.CREATOR);
                    break;
                case '\u0004':
                    extrasParcel = ParcelWriter.readParcelable(parcel, readInt, ExtrasParcel.CREATOR);
                    break;
                default:
                    ParcelWriter.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        ParcelWriter.finishReadHeader(parcel, validateObjectHeader);
        return new AdResponseParcel(firstString, secondString, signalParcel, extrasParcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AdResponseParcel[i];
    }
}
