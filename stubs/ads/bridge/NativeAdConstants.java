package ads.bridge;

/** Stand-in for the Google Mobile Ads native ad constants (not served): the client version the tree sends elsewhere. */
public final class NativeAdConstants {
    public static final int VERSION = 212910000;
}
