package ads.bridge;

import android.os.IInterface;

/** Stand-in for Google Mobile Ads' app open ad event listener interface (not served): a type only; its callers name no member. */
public interface AdEventListenerInterface extends IInterface {
}
