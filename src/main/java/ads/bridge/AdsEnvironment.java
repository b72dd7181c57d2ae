/*
 * Builds one shared set of ads components when the class is first initialized and exposes it
 * through the static instance field. The constructor wires a RequestHelper from newly created
 * collaborators, then creates the settings and a random source, so every reader of instance sees
 * these same objects.
 */
package ads.bridge;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;
import java.util.UUID;

/**
 * Process-wide holder of the shared ads components.
 */
public final class AdsEnvironment {
    public static final AdsEnvironment instance;
    public final AdStore store;
    public final RequestHelper requestHelper;
    public final AdSettings settings;
    public final Random random;

    static {
        try {
            // Static initializers cannot throw checked exceptions, so the NoSuchAlgorithmException
            // the constructor declares is caught here and rethrown through sneakyThrow.
            instance = new AdsEnvironment();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public AdsEnvironment() throws NoSuchAlgorithmException {
        this.store = new AdStore();
        this.requestHelper = new RequestHelper(
                new DeviceInfoCollector(),
                new PerfTracker(),
                new NetworkInfoProvider(),
                new ClockProvider(),
                new MessageHasher(),
                new IdGenerator(),
                new ResourceLoader());
        UUID randomUUID = UUID.randomUUID();
        byte[] leastBytes = BigInteger.valueOf(randomUUID.getLeastSignificantBits()).toByteArray();
        byte[] mostBytes = BigInteger.valueOf(randomUUID.getMostSignificantBits()).toByteArray();
        new BigInteger(1, leastBytes).toString();
        int i = 0;
        while (i < 2) {
            try {
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                md5.update(leastBytes);
                md5.update(mostBytes);
                byte[] truncated = new byte[8];
                System.arraycopy(md5.digest(), 0, truncated, 0, 8);
                new BigInteger(1, truncated).toString();
            } catch (NoSuchAlgorithmException e) {
            }
            i++;
        }
        this.settings = new AdSettings(0, NativeAdConstants.VERSION, true, false, false);
        this.random = new Random();
    }

    /** Rethrows the given throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged while
        // the compiler treats it as unchecked; the RuntimeException return type only lets callers
        // write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
