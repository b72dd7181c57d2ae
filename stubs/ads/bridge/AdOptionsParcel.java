package ads.bridge;

import android.os.IInterface;

/** Stand-in for Google Mobile Ads' adapter creator interface that the creator proxies send as a binder (not served): a type only; its callers name no member. */
public interface AdOptionsParcel extends IInterface {
}
