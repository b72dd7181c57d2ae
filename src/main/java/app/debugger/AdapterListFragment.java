/*
 * Builds one ad unit per registered adapter and shows them in a list; tapping a row opens that
 * unit's navigation and interstitial debug screens in the host test activity. The list is filled
 * in onCreate, before onCreateView hands it to the row adapter. The click listener reads the same
 * list by the tapped row's position, so rows and units line up only while the list keeps its
 * order.
 */
package app.debugger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tapdaq.sdk.TMTestActivity;

import java.util.ArrayList;
import java.util.List;

import app.ads2.AdSdkFacade;
import adapters.AdapterRegistry;
import adapters.AdUnitFactory;
import ads.mediation.AdError;
import ads.mediation.AdInitState;
import ads.mediation.AdUnit;

public class AdapterListFragment extends Fragment {

    public List<AdUnit> adUnits = new ArrayList<>();
    public ListView listView;

    public AdapterListFragment() {
        // Empty constructor required for fragment subclasses
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Index i is used both as the registry position and as the client's ad-unit index, so
        // positions in adUnits follow the registry order.
        for (int i = 0; i < AdapterRegistry.adapters.size(); i++) {
            // For each adapter get the adUnit status
            AdUnit adUnit = AdSdkFacade.getClient().getAdUnit(i);

            // A null from the client means no live unit exists for this adapter. If the factory
            // can still build one, that unit is marked failed with error 301; if it cannot, a
            // NotIntegratedAdapter takes its place so the row still appears.
            if (adUnit == null) {
                adUnit = AdUnitFactory.createAdUnit(AdapterRegistry.getAdapterInfo(i));

                if (adUnit != null) {
                    adUnit.notifyState(null, AdInitState.FAILED, new AdError(301, "Adapter version mismatch"));
                } else {
                    adUnit = new NotIntegratedAdapter(AdapterRegistry.getAdapterInfo(i));
                }
            }

            adUnits.add(adUnit);
        }
    }

    public class AdapterClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // getPositionForView returns a negative value when the view is not part of the list,
            // and the check below skips that case.
            int position = listView.getPositionForView(view);
            if (position >= 0) {
                AdUnit testObject = adUnits.get(position);
                if (testObject != null) {
                    String objectCls = testObject.adapterInfo.name;
                    FragmentActivity parentActivity = getActivity();

                    // Navigation only goes through the test activity; under any other host the tap
                    // does nothing.
                    if (parentActivity instanceof TMTestActivity) {
                        TMTestActivity testActivity = (TMTestActivity) parentActivity;

                        //Creating an instance of the object
                        Fragment fragmentInst = new InterstitialDebugFragment(testObject);

                        // The third argument is true here, as in the menu, while
                        // DebuggerNavFragment's own buttons pass false.
                        testActivity.showFragments(new DebuggerNavFragment(testObject), fragmentInst, true);
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup rootView = new FrameLayout(getActivity());

        listView = new ListView(getActivity());
        // adUnits becomes the adapter's backing list, which is the same list the click listener
        // indexes.
        listView.setAdapter(new AdapterListAdapter(getActivity(), adUnits, new AdapterClickListener()));

        rootView.addView(listView);

        return rootView;
    }
}
