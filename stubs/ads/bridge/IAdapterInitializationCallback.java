package ads.bridge;

import android.os.IInterface;

/** Stand-in for the adapter initialization callback interface of Google Mobile Ads (not served): a type only; its callers name no member. */
public interface IAdapterInitializationCallback extends IInterface {
}
