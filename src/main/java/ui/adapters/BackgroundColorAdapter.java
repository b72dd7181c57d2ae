/*
 * Supplies cells for choosing a background colour. Cell 0 shows the transparent-background
 * drawable and every other cell shows its array colour as a tint on the image. Each call inflates
 * a new view and ignores the recycled one, and items are identified only by position.
 */
package ui.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alsadex.with.music.photoanimation.R;

public class BackgroundColorAdapter extends BaseAdapter {
    public int[] colors;
    public Activity activity;

    public BackgroundColorAdapter(int[] colors, Activity activity) {
        this.colors = colors;
        this.activity = activity;
    }

    public int getCount() {
        return this.colors.length;
    }

    /**
     * The item is its position, not the colour, so callers index colors themselves.
     */
    public Object getItem(int i) {
        return Integer.valueOf(i);
    }

    public long getItemId(int i) {
        return i;
    }

    @SuppressLint({"ViewHolder", "InflateParams"})
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater layoutInflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater != null) {
            // With a null parent, the layout_ attributes on the item XML root are not applied.
            view = layoutInflater.inflate(R.layout.bgcolor_item, null);
            ImageView imageView = view.findViewById(R.id.imgBg);
            // Position 0 always shows the drawable, so colors[0] is never displayed, though it
            // still counts toward getCount.
            if (i == 0) {
                imageView.setImageResource(R.drawable.bgtrans);
            } else {
                imageView.setColorFilter(this.colors[i]);
            }
            Point point = new Point();
            this.activity.getWindowManager().getDefaultDisplay().getSize(point);
            imageView.requestLayout();
            return view;
        }
        // Reached only when the inflater service is unavailable.
        throw new AssertionError();
    }
}
