package animation.lottie;

import android.content.Context;
import android.content.res.Resources;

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
    String cacheKey = LottieCompositionFactory.rawResCacheKey(context, rawRes);
    try {
      return LottieCompositionFactory
          .fromJsonInputStream(context.getResources().openRawResource(rawRes), cacheKey);
    } catch (Resources.NotFoundException e) {
      return new LottieResult<>(e);
    }
  }
}
