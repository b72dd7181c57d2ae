package ads.bridge;

import android.os.IInterface;

/** Stand-in for the full screen content listener interface of Google Mobile Ads (not served): a type only; its callers name no member. */
public interface IFullScreenContentListener extends IInterface {
}
