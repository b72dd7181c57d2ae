/*
 * Builds the debugger's top menu in code as a vertical column of four buttons: Info, Mediate,
 * Adapters and User Data. Each button opens its screen through the host test activity. The buttons
 * are first added and then fetched back by child index to attach listeners, so each listener
 * depends on the add order. Every listener does nothing unless the host is a TMTestActivity, and
 * each tap builds fresh fragments instead of reusing earlier ones.
 */
package app.debugger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tapdaq.sdk.TMTestActivity;

public class DebuggerMenuFragment extends Fragment {

    public LinearLayout layout;

    public DebuggerMenuFragment(){
        // Empty constructor required for fragment subclasses
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is built in code, so the inflater and container arguments go unused.
        layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        Button btn = new Button(getActivity());
        btn.setText("Info");
        layout.addView(btn);

        btn = new Button(getActivity());
        btn.setText("Mediate");
        layout.addView(btn);

        btn = new Button(getActivity());
        btn.setText("Adapters");
        layout.addView(btn);

        btn = new Button(getActivity());
        btn.setText("User Data");
        layout.addView(btn);

        // Children 0 to 3 are the buttons in the order added above; inserting a button earlier
        // would shift which listener each one gets.
        btn = (Button) layout.getChildAt(0);
        btn.setOnClickListener(new InfoClickListener());

        btn = (Button) layout.getChildAt(1);
        btn.setOnClickListener(new MediateClickListener());

        btn = (Button) layout.getChildAt(2);
        btn.setOnClickListener(new AdaptersClickListener());

        btn = (Button) layout.getChildAt(3);
        btn.setOnClickListener(new UserDataClickListener());
        return layout;
    }

    /**
     * Opens the info screen alone, passing null as the second fragment.
     */
    public class InfoClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            FragmentActivity parentActivity = getActivity();
            if (parentActivity instanceof TMTestActivity) {
                TMTestActivity testActivity = (TMTestActivity) parentActivity;
                testActivity.showFragments(new DebuggerInfoFragment(), null, true);
            }
        }
    }

    /**
     * Opens the navigation screen with no ad unit, so all three ad-type buttons show, next to an
     * interstitial debug screen that is also built without a unit.
     */
    public class MediateClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            FragmentActivity parentActivity = getActivity();
            if (parentActivity instanceof TMTestActivity) {
                TMTestActivity testActivity = (TMTestActivity) parentActivity;
                testActivity.showFragments(new DebuggerNavFragment(), new InterstitialDebugFragment(), true);
            }
        }
    }

    /**
     * Opens the list of every registered adapter.
     */
    public class AdaptersClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            FragmentActivity parentActivity = getActivity();
            if (parentActivity instanceof TMTestActivity) {
                TMTestActivity testActivity = (TMTestActivity) parentActivity;
                testActivity.showFragments(new AdapterListFragment(), null, true);
            }
        }
    }

    /**
     * Opens the screen for editing the SDK config's extras key-value data.
     */
    public class UserDataClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            FragmentActivity parentActivity = getActivity();
            if (parentActivity instanceof TMTestActivity) {
                TMTestActivity testActivity = (TMTestActivity) parentActivity;
                testActivity.showFragments(new UserDataFragment(), null, true);
            }
        }
    }
}
