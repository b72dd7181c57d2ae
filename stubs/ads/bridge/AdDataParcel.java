package ads.bridge;

import android.os.IInterface;

/** Stand-in for the native custom template ad interface that crosses as a binder of Google Mobile Ads (not served): a type only; its callers name no member. */
public interface AdDataParcel extends IInterface {
}
