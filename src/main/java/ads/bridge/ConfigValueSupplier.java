/*
 * Supplies a value by running the converter's parse over the holder's preferences, parsing again
 * on every get() call with nothing cached.
 */
package ads.bridge;

public final class ConfigValueSupplier implements ValueSupplier {
	public final ConfigParser converter;
	public final ConfigHolder config;

	public ConfigValueSupplier(ConfigHolder configHolder, ConfigParser configConverter) {
		config = configHolder;
		converter = configConverter;
	}

	@Override
	public final Object get() {
		return converter.parse(config.preferences);
	}
}
