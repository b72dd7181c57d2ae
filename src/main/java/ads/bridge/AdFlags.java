package ads.bridge;

/**
 * Boolean flags that control whether the ads code is loaded through Dynamite or locally.
 */
public final class AdFlags {
    /**
     * Both flags default to false, so neither loading path is forced unless a flag is set.
     */
    public static final FlagDefinition<Boolean> forceDynamiteLoadingEnabled =
            FlagDefinition.ofBoolean("gad:force_dynamite_loading_enabled", false);

    public static final FlagDefinition<Boolean> forceLocalLoadingEnabled =
            FlagDefinition.ofBoolean("gad:force_local_loading_enabled", false);

}
