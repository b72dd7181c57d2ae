package ads.bridge;

import android.os.IInterface;

/** Stand-in for Google Mobile Ads' full screen content listener interface (not served): a type only; its callers name no member. */
public interface IFullScreenContentListener extends IInterface {
}
