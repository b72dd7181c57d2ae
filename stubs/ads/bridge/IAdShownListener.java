package ads.bridge;

import android.os.IInterface;

/** Stand-in for Google Mobile Ads' ad shown listener interface (not served): a type only; its callers name no member. */
public interface IAdShownListener extends IInterface {
}
