package ads.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.search.SearchAdRequest;

import parcelable.ParcelableBase;
import parcelwriter.ParcelWriter;

public final class SearchAdRequestParcelable extends ParcelableBase {
	public static final Parcelable.Creator<SearchAdRequestParcelable> CREATOR = new SearchAdRequestCreator();

	public final String query;

	public SearchAdRequestParcelable(SearchAdRequest searchAdRequest) {
		this(searchAdRequest.getQuery());
	}

	public SearchAdRequestParcelable(String query) {
		this.query = query;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		// Every field must be written between beginHeader and finishHeader.
		int header = ParcelWriter.beginHeader(parcel, 20293);
		// The query goes under field id 15. Readers must look it up by that same id.
		ParcelWriter.writeString(parcel, 15, query, false);
		ParcelWriter.finishHeader(parcel, header);
	}
}
