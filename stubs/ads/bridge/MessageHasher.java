package ads.bridge;

/** Stand-in for a Google Mobile Ads environment part (not served): AdsEnvironment only creates it. */
public final class MessageHasher {
}
