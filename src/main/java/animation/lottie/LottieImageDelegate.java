/*
 * Callback that supplies the Bitmap for a given Lottie image asset.
 */
package animation.lottie;

import android.graphics.Bitmap;

import com.airbnb.lottie.LottieImageAsset;

public interface LottieImageDelegate {
    Bitmap fetchBitmap(LottieImageAsset lottieImageAsset);
}
