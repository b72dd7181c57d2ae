package app.debugger;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tapdaq.sdk.TMTestActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import ads.mediation.AdUnit;
import app.ads2.AdSdkFacade;
import app.sequence.AdEntry;

/**
 * Base of the ad tester screens: the ad unit under test (null tests the SDK as a whole), the event
 * log, and the requests made through the ad unit.
 */
public class BaseDebugFragment extends Fragment
{
  public AdUnit adUnit;
  public LogAdapter logAdapter;
  public LogAdListener logListener;
  public List<AdEntry> adEntries = new ArrayList<>();
  public boolean destroyed;
  public View contentView;

  /**
   * The system uses this constructor when it restores the fragment. adUnit is then null, which
   * tests the SDK as a whole.
   */
  public BaseDebugFragment()
  {
  }

  public BaseDebugFragment(AdUnit adUnit)
  {
    this.adUnit = adUnit;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Created only if not set already, so an adapter assigned before onCreate is kept.
    if (logAdapter == null)
      logAdapter = new LogAdapter(requireContext(), new ArrayList<String>());
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    contentView = view;
  }

  public void log(String message)
  {
    // Newest entries go to the top. logAdapter is null before onCreate, so calling this earlier
    // throws.
    logAdapter.insert(message, 0);
  }

  /**
   * The placement typed in the nav panel, or null outside TMTestActivity.
   */
  public String getPlacementTag()
  {
    FragmentActivity activity = getActivity();
    if (activity instanceof TMTestActivity)
      return ((TMTestActivity) activity).placement;
    return null;
  }

  /**
   * The typed placement when it is a valid tag, else "default".
   */
  public String getPlacementId()
  {
    return AdSdkFacade.validatePlacement(getPlacementTag());
  }

  /**
   * Loads an ad of the type through the ad unit under test, keeping the request for the show
   * buttons.
   */
  public void loadWithAdUnit(int adType)
  {
    AdEntry entry = new AdEntry();
    entry.adType = adType;
    // A random key keeps each request distinct, even for repeated loads of the same type.
    entry.key = UUID.randomUUID().toString();
    entry.config = adUnit;
    entry.path = getPlacementId();
    entry.source = new LogAdListener(logAdapter);
    adEntries.add(entry);
    AdSdkFacade.getClient().loadAdEntry(requireActivity(), entry);
  }
}
