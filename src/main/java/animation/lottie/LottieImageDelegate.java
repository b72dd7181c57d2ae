package animation.lottie;

import android.graphics.Bitmap;

/**
 * Returns the bitmap for an image asset referenced by a composition.
 */
public interface LottieImageDelegate {
    Bitmap fetchBitmap(LottieImageAsset lottieImageAsset);
}
