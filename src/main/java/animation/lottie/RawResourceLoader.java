package animation.lottie;

import android.content.Context;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

public class RawResourceLoader implements Callable<LottieResult<LottieComposition>> {
  public final WeakReference<Context> contextRef;
  public final Context appContext;
  public final int rawRes;

  public RawResourceLoader(WeakReference<Context> contextRef, Context appContext, int rawRes) {
    this.contextRef = contextRef;
    this.appContext = appContext;
    this.rawRes = rawRes;
  }

  @Override public LottieResult<LottieComposition> call() throws Exception {
    // If the weakly held context has been collected, the application context is used for both the
    // cache key and the resource.
    Context context = contextRef.get();
    if (context == null) {
      context = appContext;
    }
    // The library's own raw-resource path: it makes the cache key from this context and the id,
    // and returns a missing resource as the result's exception.
    return LottieCompositionFactory.fromRawResSync(context, rawRes);
  }
}
