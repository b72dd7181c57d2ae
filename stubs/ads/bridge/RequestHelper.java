package ads.bridge;

/** Stand-in for the Google Mobile Ads request helper (not served): AdsEnvironment only creates it from its parts. */
public final class RequestHelper {
    public RequestHelper(DeviceInfoCollector deviceInfo, PerfTracker perfTracker, NetworkInfoProvider networkInfo, ClockProvider clock, MessageHasher hasher, IdGenerator idGenerator, ResourceLoader resourceLoader) {
    }
}
