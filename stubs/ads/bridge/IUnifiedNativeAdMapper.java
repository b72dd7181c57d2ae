package ads.bridge;

import android.os.IInterface;

/** Stand-in for Google Mobile Ads' unified native ad mapper interface (not served): a type only; its callers name no member. */
public interface IUnifiedNativeAdMapper extends IInterface {
}
