package ads.bridge;

import android.os.IInterface;

/** Stand-in for Google Mobile Ads' full screen content callback interface (not served): a type only; its callers name no member. */
public interface FullScreenContentCallbackInterface extends IInterface {
}
