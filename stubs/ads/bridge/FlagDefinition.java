package ads.bridge;

/**
 * Stand-in for the Google Mobile Ads flag definition (not served): a flag's key, default value and
 * source (the callers pass 2; ofString/ofBoolean give 1).
 */
public final class FlagDefinition<T> {
    public final String key;
    public final T defaultValue;
    public final int source;

    public FlagDefinition(String key, T defaultValue, int source) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.source = source;
    }

    public static FlagDefinition<String> ofString(String key, String defaultValue) {
        return new FlagDefinition<>(key, defaultValue, 1);
    }

    public static FlagDefinition<Boolean> ofBoolean(String key, boolean defaultValue) {
        return new FlagDefinition<>(key, defaultValue, 1);
    }
}
