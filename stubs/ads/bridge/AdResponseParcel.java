package ads.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Stand-in for the Google Mobile Ads RTB response parcel (not served): two strings (fields 1, 2), a
 * signal parcel (3) and an extras parcel (4), in the layout AdResponseParcelCreator reads.
 */
public final class AdResponseParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AdResponseParcel> CREATOR = new AdResponseParcelCreator();
    public final String firstString;
    public final String secondString;
    public final SignalParcel signalParcel;
    public final ExtrasParcel extrasParcel;

    public AdResponseParcel(String firstString, String secondString, SignalParcel signalParcel, ExtrasParcel extrasParcel) {
        this.firstString = firstString;
        this.secondString = secondString;
        this.signalParcel = signalParcel;
        this.extrasParcel = extrasParcel;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, firstString, false);
        SafeParcelWriter.writeString(parcel, 2, secondString, false);
        SafeParcelWriter.writeParcelable(parcel, 3, signalParcel, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 4, extrasParcel, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
