/*
 * Holds a concurrent map from ThrowableReference keys to throwable lists, created with initial
 * capacity 16, load factor 0.75 and concurrency level 10, beside a ReferenceQueue for throwables.
 */
package ads.bridge;

import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class ThrowableCache {
	public final ConcurrentHashMap<ThrowableReference, List<Throwable>> throwableMap = new ConcurrentHashMap<>(16, 0.75f, 10);
	public final ReferenceQueue<Throwable> referenceQueue = new ReferenceQueue<>();
}
