package ads.bridge;

import android.os.IInterface;

/** Stand-in for the unified native ad mapper interface of Google Mobile Ads (not served): a type only; its callers name no member. */
public interface IUnifiedNativeAdMapper extends IInterface {
}
