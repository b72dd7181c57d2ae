package ads.bridge;

import android.os.IInterface;

/** Stand-in for Google Mobile Ads' command callback interface (not served): a type only; its callers name no member. */
public interface ICommandCallback extends IInterface {
}
