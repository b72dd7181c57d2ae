/*
 * Carries the query string of a SearchAdRequest in a parcel. The query is written in the
 * safe-parcel format, and CREATOR builds instances when reading.
 */
package ads.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.search.SearchAdRequest;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class SearchAdRequestParcelable extends AbstractSafeParcelable {
	public static final Parcelable.Creator<SearchAdRequestParcelable> CREATOR = new SearchAdRequestCreator();

	public final String query;

	public SearchAdRequestParcelable(SearchAdRequest searchAdRequest) {
		// Only the query is taken from the search request; nothing else from it is kept.
		this(searchAdRequest.getQuery());
	}

	public SearchAdRequestParcelable(String query) {
		this.query = query;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		// Every field must be written between beginObjectHeader and finishObjectHeader.
		int header = SafeParcelWriter.beginObjectHeader(parcel);
		// Field id 15 is the key the reading side uses to find the query, so both sides must agree
		// on it.
		SafeParcelWriter.writeString(parcel, 15, query, false);
		SafeParcelWriter.finishObjectHeader(parcel, header);
	}
}
