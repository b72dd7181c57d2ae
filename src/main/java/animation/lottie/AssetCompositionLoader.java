/*
 * Loads a Lottie composition synchronously from an app asset when run as a Callable, reading names
 * ending in .zip as zip archives and any other name as JSON, both stored under the given cache
 * key.
 */
package animation.lottie;

import android.content.Context;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.zip.ZipInputStream;

public class AssetCompositionLoader implements Callable<LottieResult<LottieComposition>> {
  public final Context context;
  public final String assetName;
  public final String cacheKey;

  public AssetCompositionLoader(Context context, String assetName, String cacheKey) {
    this.context = context;
    this.assetName = assetName;
    this.cacheKey = cacheKey;
  }

  @Override public LottieResult<LottieComposition> call() throws Exception {
    try {
      // The suffix check is case-sensitive, so an asset named with ".ZIP" is parsed as JSON.
      if (assetName.endsWith(".zip")) {
        return LottieCompositionFactory
            .fromZipStreamSync(new ZipInputStream(context.getAssets().open(assetName)), cacheKey);
      }
      return LottieCompositionFactory.fromJsonInputStreamSync(context.getAssets().open(assetName), cacheKey);
    } catch (IOException e) {
      return new LottieResult<>(e);
    }
  }
}
