/*
 * Abstract stub base that also implements NativeAdViewHolderCreator, leaving its methods to
 * subclasses.
 */
package ads.bridge;

public abstract class AbstractStub extends RemoteStubBase implements NativeAdViewHolderCreator {
	public static final int DEFAULT_CODE;

	static {
		DEFAULT_CODE = 0;
	}

	protected AbstractStub() {
		super(null);
	}
}
