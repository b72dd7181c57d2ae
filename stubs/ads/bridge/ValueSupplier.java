package ads.bridge;

/** Stand-in for the Google Mobile Ads value supplier (not served). */
public interface ValueSupplier {
    Object get();
}
