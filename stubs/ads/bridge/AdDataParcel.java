package ads.bridge;

import android.os.IInterface;

/** Stand-in for Google Mobile Ads' native custom template ad interface that crosses as a binder (not served): a type only; its callers name no member. */
public interface AdDataParcel extends IInterface {
}
