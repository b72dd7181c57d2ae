/*
 * Static set of named configuration flags, each pairing a string key with a typed default value.
 */
package ads.bridge;

public final class ConfigFlags {

    /**
     * Defaults to 10000. Only this flag uses the constructor with a third argument, 2; the others
     * are built through the typed factory methods.
     */
    public static final FlagDefinition<Long> dynamiteLoadFailSampleRate =
            new FlagDefinition<>("gads:dynamite_load:fail:sample_rate", 10000L, 2);

    /**
     * The multiplier is kept as a string flag defaulting to "1.0", not as a numeric one.
     */
    public static final FlagDefinition<String> publicBetaTrafficMultiplier =
            FlagDefinition.ofString("gads:public_beta:traffic_multiplier", "1.0");

    public static final FlagDefinition<String> sdkCrashReportClassPrefix =
            FlagDefinition.ofString("gads:sdk_crash_report_class_prefix", "com.google.");

    public static final FlagDefinition<Boolean> sdkCrashReportEnabled =
            FlagDefinition.ofBoolean("gads:sdk_crash_report_enabled", false);

    public static final FlagDefinition<Boolean> sdkCrashReportFullStacktrace =
            FlagDefinition.ofBoolean("gads:sdk_crash_report_full_stacktrace", false);
}
