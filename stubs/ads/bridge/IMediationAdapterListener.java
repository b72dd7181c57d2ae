package ads.bridge;

import android.os.IInterface;

/** Stand-in for Google Mobile Ads' mediation adapter listener interface (not served): a type only; its callers name no member. */
public interface IMediationAdapterListener extends IInterface {
}
