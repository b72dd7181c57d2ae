/*
 * Concrete proxy built with no remote binder and no interface descriptor.
 */
package ads.bridge;

import android.os.IInterface;

public final class ProxyBase extends RemoteProxyBase implements IInterface {
    protected ProxyBase() {
        super(null, null);
    }
}
