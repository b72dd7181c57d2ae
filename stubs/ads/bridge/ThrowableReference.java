package ads.bridge;

/** Stand-in for the Google Mobile Ads throwable reference key (not served): a type only; its callers name no member. */
public final class ThrowableReference {
}
