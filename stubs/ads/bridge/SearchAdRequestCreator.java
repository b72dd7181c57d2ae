package ads.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Stand-in for the Google Mobile Ads search ad request creator (not served): reads the query from field 15. */
public final class SearchAdRequestCreator implements Parcelable.Creator<SearchAdRequestParcelable> {
    @Override
    public SearchAdRequestParcelable createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String query = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) == 15) {
                query = SafeParcelReader.createString(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SearchAdRequestParcelable(query);
    }

    @Override
    public SearchAdRequestParcelable[] newArray(int size) {
        return new SearchAdRequestParcelable[size];
    }
}
