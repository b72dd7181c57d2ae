package ads.bridge;

import android.os.IInterface;

/** Stand-in for the adapter creator interface that the creator proxies send as a binder of Google Mobile Ads (not served): a type only; its callers name no member. */
public interface AdOptionsParcel extends IInterface {
}
