package ads.bridge;

import android.os.IInterface;

/** Stand-in for Google Mobile Ads' video controller interface (not served): a type only; its callers name no member. */
public interface IVideoController extends IInterface {
}
