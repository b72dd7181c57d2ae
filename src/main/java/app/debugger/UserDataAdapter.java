/*
 * Lists the SDK config's extras map as key-value rows, each with a remove button. loadItems
 * rebuilds the item list from the map and keeps only String, Integer and Boolean values. getCount
 * and getView read that list instead of the ArrayAdapter's own storage, which stays empty. A
 * remove tap deletes the key from the map, then reloads and notifies the list, so the map is the
 * source of truth and the item list is a snapshot that must be reloaded after any map change.
 */
package app.debugger;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import ads.banner.SdkManager;
import ads.banner.SdkSettings;
import util.ResourceHelper;

public class UserDataAdapter extends ArrayAdapter {

    /**
     * Only one of the three value fields is set, chosen by the constructor used; the others stay
     * null, and getView relies on that to decide how to show the value.
     */
    public class UserDataItem {
        public int viewType;
        public String key;
        public String stringValue;
        public Integer intValue;
        public Boolean boolValue;
        public View.OnClickListener clickListener;

        public UserDataItem(int viewType, String key, String val) {
            this.viewType = viewType;
            this.key = key;
            stringValue = val;
        }
        public UserDataItem(int viewType, String key, int val) {
            this.viewType = viewType;
            this.key = key;
            intValue = val;
        }
        public UserDataItem(int viewType, String key, boolean val) {
            this.viewType = viewType;
            this.key = key;
            boolValue = val;
        }
    }

    /**
     * A snapshot of the extras map, rebuilt by loadItems.
     */
    public ArrayList<UserDataItem> items = new ArrayList<>();

    public void loadItems() {
        items.clear();

        // Reads the live config map directly, so row order follows the map's key order.
        Map<String, Object> custData = SdkManager.getInstance().getConfig().extras;
        Object value;

        for (String key : custData.keySet()) {
            value = custData.get(key);
            // Values of any other type are skipped and get no row. Each row that is added gets a
            // listener bound to its own key.
            if (value instanceof String) {
                items.add(new UserDataItem(0, key, (String) value));
                items.get(items.size()-1).clickListener = new RemoveItemClickListener(key);
            } else if (value instanceof Integer) {
                items.add(new UserDataItem(0, key, (int) value));
                items.get(items.size()-1).clickListener = new RemoveItemClickListener(key);
            } else if (value instanceof Boolean) {
                items.add(new UserDataItem(0, key, (boolean) value));
                items.get(items.size()-1).clickListener = new RemoveItemClickListener(key);
            }
        }
    }

    public UserDataAdapter(Context context) {
        // Resource id 0 and no backing list are passed because the rows are built here from items.
        super(context, 0);
        loadItems();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getViewTypeCount() {
        // Only type 0 exists, and every item built in loadItems uses it.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        // A view is inflated only for a fresh row of type 0; recycled rows keep their views and
        // are refilled below.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if(viewType == 0){
                convertView = inflater.inflate(ResourceHelper.getIdentifier(getContext(), "layout", "debugger_userdata_keyvalue_item"), null);
            }
        }

        UserDataItem item = items.get(position);

        // The row layout may lack item_title, hence the null check.
        TextView textView = convertView.findViewById(ResourceHelper.getIdentifier(getContext(), "id", "item_title"));
        if (textView != null) {
            textView.setText(item.key);
        }

        if(viewType == 0){
            ((TextView) convertView.findViewById(ResourceHelper.getIdentifier(getContext(), "id", "key_text_item"))).setText(item.key);

            // Checked in the order string, integer, boolean: an integer such as 42 shows as "42",
            // and a boolean shows as "true" or "false".
            if (item.stringValue != null) {
                ((TextView) convertView.findViewById(ResourceHelper.getIdentifier(getContext(), "id", "value_text_item"))).setText(item.stringValue);
            } else if (item.intValue != null) {
                ((TextView) convertView.findViewById(ResourceHelper.getIdentifier(getContext(), "id", "value_text_item"))).setText(String.format(Locale.ENGLISH, "%d", item.intValue));
            } else if (item.boolValue != null) {
                ((TextView) convertView.findViewById(ResourceHelper.getIdentifier(getContext(), "id", "value_text_item"))).setText(item.boolValue.toString());
            }

            // The listener is reassigned on every bind, so a recycled row removes the key of the
            // item it now shows.
            convertView.findViewById(ResourceHelper.getIdentifier(getContext(), "id", "item_button")).setOnClickListener(item.clickListener);

        }

        return convertView;
    }

    public class RemoveItemClickListener implements View.OnClickListener {
        public String key;
        public RemoveItemClickListener(String key) {
            this.key = key;
        }
        @Override
        public void onClick(View view) {
            SdkSettings settings = SdkManager.getInstance().getConfig();
            // The key is removed from the map first, then the list is reloaded and notified;
            // notifying alone would leave the old rows, since getView reads items.
            settings.extras.remove(key);
            UserDataAdapter.this.loadItems();
            UserDataAdapter.this.notifyDataSetChanged();
        }
    }
}
