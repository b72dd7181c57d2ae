/*
 * Small view helpers: tinting an image view with a colour resource, appending a crop ratio entry
 * to a list, and inflating a layout.
 */
package utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alsadex.with.music.modelss.PhotoCropModels;

import java.util.List;

public class UiUtils {

    public static void tintIcon(Context context, int colorRes, ImageView view) {
        view.setColorFilter(context.getResources().getColor(colorRes));
    }

    public static void addCropRatio(int index, int width, int height, List<PhotoCropModels> list) {
        list.add(new PhotoCropModels(index, width, height));
    }

    /**
     * The parent supplies only the context; the layout is attached to root, not parent, and only
     * when attach is true.
     */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }
}
