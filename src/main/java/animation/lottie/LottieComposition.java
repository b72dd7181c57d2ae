/*
 * Holds the parsed model of one animation, its layers, assets, frame range and bounds, and answers
 * duration, marker and layer-by-id queries from that data. The fields are public and filled in by
 * the parser, so each query assumes the fields it reads are already set. Warnings found while
 * loading are both logged and collected.
 */
package animation.lottie;

import android.graphics.Rect;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.PerformanceTracker;
import com.airbnb.lottie.model.Font;
import com.airbnb.lottie.model.FontCharacter;
import com.airbnb.lottie.model.Marker;
import com.airbnb.lottie.model.layer.Layer;
import com.airbnb.lottie.utils.Logger;

public class LottieComposition {

  public final PerformanceTracker perfTracker = new PerformanceTracker();

  /**
   * A set, so repeated warning text is kept once even though it is logged each time.
   */
  public final HashSet<String> warnings = new HashSet<>();
  public int dependencyCount = 0;
  public Map<String, List<Layer>> precomps;
  public Map<String, LottieImageAsset> images;
  public float frameRate;
  public List<Layer> layers;
  public SparseArrayCompat<FontCharacter> characters;
  public LongSparseArray<Layer> layerMap;
  public Map<String, Font> fonts;
  public List<Marker> markers;
  public float startFrame;
  public float endFrame;
  public Rect bounds;
  public boolean hasDependencies;

  /**
   * Frame span divided by frame rate gives seconds; for example frames 0 to 90 at 30 fps give 3 s,
   * so 3000 ms. The cast to long drops fractional milliseconds before the float is returned.
   */
  public float getDurationMs() {
    return (long) (getFrameSpan() / frameRate * 1000);
  }

  public float getFrameSpan() {
    return endFrame - startFrame;
  }

  /**
   * Linear scan that returns the first match in list order, or null when none matches.
   */
  public Marker getMarker(String name) {
    for (int i = 0, size = markers.size(); i < size; i++) {
      Marker marker = markers.get(i);
      // Names may carry a trailing carriage return, which matchesName ignores
      if (marker.matchesName(name)) {
        return marker;
      }
    }
    return null;
  }

  /**
   * Returns null for an id with no layer.
   */
  public Layer getLayer(long id) {
    return layerMap.get(id, null);
  }

  public void addWarning(String warning) {
    Logger.warning(warning);
    warnings.add(warning);
  }

  @Override public String toString() {
    StringBuilder sb = new StringBuilder("LottieComposition:\n");
    // Each top-level layer formats itself with a tab prefix.
    for (Layer layer : layers) {
      sb.append(layer.toString("\t"));
    }
    return sb.toString();
  }
}
