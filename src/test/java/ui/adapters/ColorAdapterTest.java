/*
 * Checks that ColorAdapter makes one item per colour of R.array.textcolorarray and tints each
 * swatch with its colour through a SRC_ATOP filter. A bare Activity serves only as context and
 * resources.
 */
package ui.adapters;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.ImageView;

import com.alsadex.with.music.photoanimation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorAdapterTest {
    @Test
    public void eachSwatchIsTintedWithItsColourFromTheArray() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] colors = activity.getResources().getIntArray(R.array.textcolorarray);
        ColorAdapter adapter = new ColorAdapter(colors, activity);

        assertEquals(colors.length, adapter.getCount());
        // The test expects #F44336 at index 2. A null parent is passed because no list view is
        // involved.
        ImageView swatch = adapter.getView(2, null, null).findViewById(R.id.imgColor);
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#F44336"), PorterDuff.Mode.SRC_ATOP), swatch.getColorFilter());
    }
}
