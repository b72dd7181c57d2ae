/*
 * Holds log messages for a list view and prefixes each inserted message with the current time.
 * Each row is a caption view, reused through a holder stored in the view's tag.
 */
package app.debugger;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.views.CaptionView;

public class LogAdapter extends ArrayAdapter<String> {

    public static class LogViewHolder {
        public TextView textView;
    }

    public Context context;

    public LogAdapter(Context context, ArrayList<String> users) {
        super(context, 0, users);
        this.context = context;
    }

    /**
     * Every call to insert, including those from LogAdListener, stores the formatted text
     * "day-month hour:minute:second: message"; for example, a message logged at 14:07:09 gets that
     * time after its day and month. Strings passed in through the constructor's list are not
     * prefixed.
     */
    @Override
    public void insert(String msg, int index) {
        super.insert(String.format(Locale.getDefault(), "%s: %s", DateFormat.format("dd-MM HH:mm:ss", new Date()), msg), index);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View currentItemView = convertView;
        LogViewHolder holder;
        // New rows get a caption view; recycled rows reuse the holder from their tag.
        if (currentItemView == null) {
            CaptionView view = new CaptionView(context);
            currentItemView = view;
            holder = new LogViewHolder();
            holder.textView = view.getTextView();
            currentItemView.setTag(holder);
        }
        else {
            holder = (LogViewHolder) currentItemView.getTag();
        }

        if (getItem(position) != null) {
            holder.textView.setText(getItem(position));
        }
        return currentItemView;
    }
}
