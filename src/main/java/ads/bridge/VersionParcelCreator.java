/*
 * Reads a VersionParcel from a safe-parcel object, keeping only field 2 as its int value and
 * skipping all other fields.
 */
package ads.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator that reads a VersionParcel from a parcel.
 */
public final class VersionParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int value = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header are the field id, so a header of 0x00040002 has id 2
            // and is read. A missing field leaves the value at 0, and a repeated one keeps the
            // last.
            if ((65535 & header) != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                value = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new VersionParcel(value);
    }

    @Override
    public final Object[] newArray(int i) {
        return new VersionParcel[i];
    }
}
