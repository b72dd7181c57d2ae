package ads.bridge;

/** Stand-in for the Google Mobile Ads video options parcel (not served): a type only; its callers name no member. */
public final class VideoOptionsParcel {
}
