/*
 * Shows buttons for the interstitial, banner and native debug screens, plus a placement field,
 * either for the general mediation flow or for one chosen ad unit. With no unit the three buttons
 * are visible; with a unit they are hidden and an info panel for that unit appears instead. Every
 * change to the placement text is copied into the host test activity. Each button replaces the
 * screen pair with a fresh nav fragment for the same unit plus its debug fragment.
 */
package app.debugger;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tapdaq.sdk.TMTestActivity;
import com.tapdaq.sdk.debug.TDDebuggerAdapterInfoLayout;

import ads.mediation.AdUnit;
import util.ResourceHelper;

public class DebuggerNavFragment extends Fragment {

    public AdUnit adUnit;

    public DebuggerNavFragment(){
        // Empty constructor required for fragment subclasses
    }

    /**
     * Used from the adapter list; with the no-argument constructor, adUnit stays null.
     */
    public DebuggerNavFragment(AdUnit adUnit) {
        this.adUnit = adUnit;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout and view ids are looked up by name at run time through ResourceHelper, not
        // through generated R constants.
        View rootView = inflater.inflate(ResourceHelper.getIdentifier(getContext(), "layout", "debugger_nav_fragment"), new FrameLayout(getActivity()));

        View btn = rootView.findViewById(ResourceHelper.getIdentifier(getContext(), "id", "interstitials_btn"));
        // The target fragments are created here, when the view is built, not at tap time, so
        // repeated taps on one button show the same fragment instances.
        btn.setOnClickListener(new AdLaunchClickListener(new DebuggerNavFragment(adUnit), new InterstitialDebugFragment(adUnit)));

        btn = rootView.findViewById(ResourceHelper.getIdentifier(getContext(), "id", "banner_btn"));
        btn.setOnClickListener(new AdLaunchClickListener(new DebuggerNavFragment(adUnit), new BannerDebugFragment(adUnit)));

        btn = rootView.findViewById(ResourceHelper.getIdentifier(getContext(), "id", "native_btn"));
        btn.setOnClickListener(new AdLaunchClickListener(new DebuggerNavFragment(adUnit), new NativeDebugFragment(adUnit)));

        btn = rootView.findViewById(ResourceHelper.getIdentifier(getContext(), "id", "interstitials_btn"));
        // Visibility is set after the listeners, looking the buttons up again by id; a non-null
        // unit hides all three.
        btn.setVisibility(adUnit != null ? View.GONE : View.VISIBLE);

        btn = rootView.findViewById(ResourceHelper.getIdentifier(getContext(), "id", "banner_btn"));
        btn.setVisibility(adUnit != null ? View.GONE : View.VISIBLE);

        btn = rootView.findViewById(ResourceHelper.getIdentifier(getContext(), "id", "native_btn"));
        btn.setVisibility(adUnit != null ? View.GONE : View.VISIBLE);

        // If this view was created from a list of adapters then we show the adapter info
        if (adUnit != null) {
            TDDebuggerAdapterInfoLayout adapterInfoLayout = (TDDebuggerAdapterInfoLayout) rootView.findViewById(ResourceHelper.getIdentifier(getContext(), "id", "adapter_info_layout"));

            // Fills the info panel from the ad unit; it is reached only when adUnit is
            // non-null, so the cast lookup runs only in that case.
            adapterInfoLayout.showAdUnit(adUnit);

            adapterInfoLayout.setVisibility(View.VISIBLE);
        }

        // The placement field is wired in both modes, with or without a unit.
        EditText placement = (EditText) rootView.findViewById(ResourceHelper.getIdentifier(getContext(), "id", "placement_input"));
        placement.addTextChangedListener(new PlacementTextWatcher());
        return rootView;
    }

    /**
     * Only onTextChanged does anything; the other two callbacks are required by TextWatcher and
     * left empty.
     */
    public class PlacementTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int changed, int before) {

        }

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int changed) {
            if(getActivity() instanceof TMTestActivity){
                TMTestActivity testActivity = (TMTestActivity) getActivity();
                // The field is overwritten on every change, so it always holds the full current
                // text: typing "abc" leaves "abc", and deleting everything leaves an empty string.
                testActivity.placement = sequence.toString();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Holds a pre-built pair of fragments: parent is passed first and fragment second to
     * showFragments.
     */
    public class AdLaunchClickListener implements View.OnClickListener {
        public Fragment fragment;
        public Fragment parent;

        public AdLaunchClickListener(Fragment parent, Fragment navigateTo) {
            this.fragment = navigateTo;
            this.parent = parent;
        }

        @Override
        public void onClick(View view) {
            FragmentActivity activity = getActivity();
            if (activity instanceof TMTestActivity) {
                TMTestActivity testActivity = (TMTestActivity) activity;
                // Passes false here, unlike the menu and the adapter list, which pass true.
                testActivity.showFragments(parent, fragment, false);
            }
        }
    }

}
