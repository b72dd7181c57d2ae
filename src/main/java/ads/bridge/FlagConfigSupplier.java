/*
 * Supplies the raw text stored under "flag_configuration" in the holder's preferences, or "{}"
 * when no value is stored.
 */
package ads.bridge;

public final class FlagConfigSupplier implements ValueSupplier {
	public FlagConfigSupplier(ConfigHolder configHolder) {
		config = configHolder;
	}

	public final ConfigHolder config;

	@Override
	public final Object get() {
		return config.preferences.getString("flag_configuration", "{}");
	}
}
