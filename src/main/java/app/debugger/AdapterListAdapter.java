/*
 * Renders each ad unit as a list row that shows the adapter's name, on a green background when the
 * unit reports it is ready and on red otherwise. Rows are reused through a holder stored in the
 * view's tag. Every new row gets the one shared click listener passed to the constructor, which
 * works out the item from the row's position.
 */
package app.debugger;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import ads.mediation.AdUnit;
import app.views.BoldCaptionView;

public class AdapterListAdapter extends ArrayAdapter<AdUnit> {

    /**
     * Keeps the caption's text view on the row, so a recycled row skips the lookup.
     */
    public static class AdapterViewHolder {
        public TextView textView;
    }

    public Context context;

    public View.OnClickListener clickListener;

    public AdapterListAdapter(Context context, List<AdUnit> adapters, View.OnClickListener clickListener) {
        super(context, 0, adapters);
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View currentItemView = convertView;
        AdapterViewHolder holder;
        if (currentItemView == null) {
            BoldCaptionView view = new BoldCaptionView(context);
            currentItemView = view;
            holder = new AdapterViewHolder();
            holder.textView = view.getTextView();
            currentItemView.setTag(holder);
            // The listener is attached only when a row is first built, and recycled rows keep it,
            // so it must find the item from the tapped view rather than from a captured position.
            currentItemView.setOnClickListener(clickListener);
        }
        else {
            holder = (AdapterViewHolder) currentItemView.getTag();
        }

        if (getItem(position) != null) {
            AdUnit adapter = getItem(position);
            holder.textView.setText(adapter.adapterInfo.name);

            // Readiness is checked on every bind, so the colour shows the unit's state at the
            // moment the row is drawn or redrawn.
            holder.textView.setBackgroundColor(adapter.isReady(holder.textView.getContext()) ? Color.GREEN : Color.RED);
        }
        return currentItemView;
    }
}
