package ads.bridge;

import android.os.IInterface;

/** Stand-in for the native ad view delegate interface of Google Mobile Ads (not served): a type only; its callers name no member. */
public interface INativeAdViewDelegate extends IInterface {
}
