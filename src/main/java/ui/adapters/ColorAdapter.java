/*
 * Supplies one swatch view per entry of the colour array, tinting the item image with that colour.
 * Every call inflates a new view, so the recycled view is never reused, and both the item and its
 * id are the position.
 */
package ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alsadex.with.music.photoanimation.R;

public class ColorAdapter extends BaseAdapter {
    public int[] colors;
    public Context context;

    public ColorAdapter(int[] colors, Context context) {
        this.colors = colors;
        this.context = context;
    }

    public int getCount() {
        return this.colors.length;
    }

    public Object getItem(int i) {
        return Integer.valueOf(i);
    }

    public long getItemId(int i) {
        return i;
    }

    @SuppressLint({"ViewHolder", "InflateParams"})
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater != null) {
            View itemView = layoutInflater.inflate(R.layout.color_item, null);
            ((ImageView) itemView.findViewById(R.id.imgColor)).setColorFilter(this.colors[i]);
            return itemView;
        }
        // Reached only when the inflater service is unavailable.
        throw new AssertionError();
    }
}
