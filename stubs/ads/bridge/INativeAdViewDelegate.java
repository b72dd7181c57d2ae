package ads.bridge;

import android.os.IInterface;

/** Stand-in for Google Mobile Ads' native ad view delegate interface (not served): a type only; its callers name no member. */
public interface INativeAdViewDelegate extends IInterface {
}
