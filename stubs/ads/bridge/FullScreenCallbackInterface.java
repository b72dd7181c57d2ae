package ads.bridge;

import android.os.IInterface;

/** Stand-in for the app open full screen content callback interface of Google Mobile Ads (not served): a type only; its callers name no member. */
public interface FullScreenCallbackInterface extends IInterface {
}
