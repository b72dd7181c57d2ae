package ads.bridge;

/** Stand-in for the Google Mobile Ads adapter response info (not served): a type only; its callers name no member. */
public final class AdapterInfo {
}
