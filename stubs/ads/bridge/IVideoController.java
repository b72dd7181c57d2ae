package ads.bridge;

import android.os.IInterface;

/** Stand-in for the video controller interface of Google Mobile Ads (not served): a type only; its callers name no member. */
public interface IVideoController extends IInterface {
}
