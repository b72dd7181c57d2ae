package ads.bridge;

/** Stand-in for the Google Mobile Ads version info (not served): AdsEnvironment only creates it. */
public final class AdSettings {
    public AdSettings(int buddyApkVersion, int clientJarVersion, boolean isClientJar, boolean first, boolean second) {
    }
}
