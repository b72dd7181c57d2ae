/*
 * Supplies one preview row per font asset path, drawing the row's text in the typeface loaded from
 * the app's assets. Items are identified by position, and a new view is inflated on every call.
 */
package ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alsadex.with.music.photoanimation.R;

public class FontAdapter extends BaseAdapter {
    public String[] fonts;
    public Context context;

    public FontAdapter(String[] fonts, Context context) {
        this.fonts = fonts;
        this.context = context;
    }

    public int getCount() {
        return this.fonts.length;
    }

    public Object getItem(int i) {
        return Integer.valueOf(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        View itemView;
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater != null) {
            itemView = layoutInflater.inflate(R.layout.font_layout_item, null);
            ((TextView) itemView.findViewById(R.id.txtFont)).setTypeface(Typeface.createFromAsset(this.context.getAssets(), this.fonts[i]));
        } else {
            // Without an inflater it returns the recycled view unchanged, which may be null.
            itemView = view;
        }
        return itemView;
    }
}
