/*
 * Parses a Lottie composition from a JSON input stream synchronously when run as a Callable,
 * storing it under the cache key.
 */
package animation.lottie;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;

import java.io.InputStream;
import java.util.concurrent.Callable;

public class StreamCompositionLoader implements Callable<LottieResult<LottieComposition>> {
  public final InputStream stream;
  public final String cacheKey;

  public StreamCompositionLoader(InputStream stream, String cacheKey) {
    this.stream = stream;
    this.cacheKey = cacheKey;
  }

  /**
   * Reads the stream on the calling thread, so a second call finds it already consumed.
   */
  @Override public LottieResult<LottieComposition> call() throws Exception {
    return LottieCompositionFactory.fromJsonInputStreamSync(stream, cacheKey);
  }
}
