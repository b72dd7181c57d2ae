/*
 * Orders strings by their position in RequestConfiguration.zza; a string absent from it gets index
 * -1 and sorts before every listed one.
 */
package ads.bridge;

import com.google.android.gms.ads.RequestConfiguration;

import java.util.Comparator;
import java.util.List;

public final class RequestOrderComparator implements Comparator {
	public static final Comparator INSTANCE = new RequestOrderComparator();

	@Override
	public final int compare(Object str1, Object str2) {
		List<String> list = RequestConfiguration.zza;
		// With positions 2 and 0 the result is 2, so the first string sorts after the second.
		return list.indexOf((String) str1) - list.indexOf((String) str2);
	}
}
