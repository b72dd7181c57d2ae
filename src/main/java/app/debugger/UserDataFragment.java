/*
 * Lets the user add entries to the SDK config's extras map and shows the current entries through
 * UserDataAdapter. A spinner picks the value type, which decides whether the text, numeric or
 * checkbox input is visible. The save button reads the key and the input for the chosen type,
 * stores them in the map when ResourceHelper accepts the key, and then refreshes the adapter. All
 * input fields are looked up in onCreateView, so both listeners need that view to have been built.
 */
package app.debugger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import ads.banner.SdkManager;
import ads.banner.SdkSettings;
import util.ResourceHelper;

public class UserDataFragment extends Fragment{

    /**
     * The spinner shows these simple class names, "String", "Integer" and "Boolean", and both
     * listeners compare against the same names to pick the value type.
     */
    public static final String[] typeNames = {
            String.class.getSimpleName(),
            Integer.class.getSimpleName(),
            Boolean.class.getSimpleName()
    };

    public ListView listView;
    public UserDataAdapter adapter;
    public EditText keyInput;
    public EditText valueInput;
    public EditText numericInput;
    public CheckBox booleanInput;
    public Spinner typeSpinner;

    public UserDataFragment() { /* required */ }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views are looked up by name at run time through ResourceHelper.
        View rootView = inflater.inflate(ResourceHelper.getIdentifier(getContext(), "layout", "debugger_userdata_fragment"), new FrameLayout(getContext()));

        listView = rootView.findViewById(ResourceHelper.getIdentifier(getContext(), "id", "userdata_listview"));
        adapter = new UserDataAdapter(getContext());
        listView.setAdapter(adapter);

        // This layout uses the ids key_text_item, value_text_item and item_button, which the row
        // layout also uses; here they make up the entry form.
        rootView.findViewById(ResourceHelper.getIdentifier(getContext(), "id", "item_button")).setOnClickListener(new SaveClickListener());
        keyInput = rootView.findViewById(ResourceHelper.getIdentifier(getContext(), "id", "key_text_item"));
        valueInput = rootView.findViewById(ResourceHelper.getIdentifier(getContext(), "id", "value_text_item"));
        numericInput = rootView.findViewById(ResourceHelper.getIdentifier(getContext(), "id", "value_numeric_item"));
        booleanInput = rootView.findViewById(ResourceHelper.getIdentifier(getContext(), "id", "value_checkbox_item"));

        typeSpinner = rootView.findViewById(ResourceHelper.getIdentifier(getContext(), "id", "item_spinner"));
        ArrayAdapter<String> spinAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, typeNames);
        spinAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(spinAdapter);

        // Hides all three value inputs and then shows only the one that matches the chosen type,
        // so one input is visible after each selection.
        AdapterView.OnItemSelectedListener typeSelectedListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                valueInput.setVisibility(View.GONE);
                numericInput.setVisibility(View.GONE);
                booleanInput.setVisibility(View.GONE);

                if (typeNames[position].equals(String.class.getSimpleName())) {
                    valueInput.setVisibility(View.VISIBLE);
                } else if (typeNames[position].equals(Integer.class.getSimpleName())) {
                    numericInput.setVisibility(View.VISIBLE);
                } else if (typeNames[position].equals(Boolean.class.getSimpleName())) {
                    booleanInput.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        };

        typeSpinner.setOnItemSelectedListener(typeSelectedListener);
        return rootView;

    }

    public class SaveClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // put overwrites an existing key, whatever type of value it held.
            if (typeSpinner.getSelectedItem().equals(String.class.getSimpleName())) {
                SdkSettings set = SdkManager.getInstance().getConfig();
                String key = keyInput.getText().toString();
                String val = valueInput.getText().toString();

                // The key must pass ResourceHelper.isValidKey; otherwise nothing is stored and no
                // message is shown.
                if (ResourceHelper.isValidKey(key)) {
                    set.extras.put(key, val);
                }

            } else if (typeSpinner.getSelectedItem().equals(Integer.class.getSimpleName())) {
                try {
                    // The number is parsed before anything is stored, so a non-numeric or
                    // out-of-range entry throws and the catch below leaves the map unchanged; for
                    // example, "12a" stores nothing, while "12" stores the integer 12.
                    int num = Integer.parseInt(numericInput.getText().toString());
                    SdkSettings set = SdkManager.getInstance().getConfig();
                    String key = keyInput.getText().toString();

                    if (ResourceHelper.isValidKey(key)) {
                        set.extras.put(key, num);
                    }

                } catch(Exception err) {
                }
            }

            else if (typeSpinner.getSelectedItem().equals(Boolean.class.getSimpleName())) {
                SdkSettings set = SdkManager.getInstance().getConfig();
                String key = keyInput.getText().toString();
                // The checkbox state is stored as it is, so an unchecked box saves false.
                boolean val = booleanInput.isChecked();

                if (ResourceHelper.isValidKey(key)) {
                    set.extras.put(key, val);
                }
            }

            adapter.notifyDataSetChanged();
            adapter.loadItems();
        }
    }
}
