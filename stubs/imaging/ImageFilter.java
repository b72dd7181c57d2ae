// Stand-in for Zomato AndroidPhotoFilters' SubFilter (com.zomato.photofilters.imageprocessors.SubFilter,
// not served), under the name the code uses: one step of a photo filter that changes a bitmap and
// returns it. app/filters implement it; Filter runs a list of them.
package imaging;

import android.graphics.Bitmap;

public interface ImageFilter {
    Bitmap apply(Bitmap src);
}
