/*
 * Drives loading and showing of full-screen ads from debug buttons, with one load and one show
 * listener per ad type. Each listener holds its ad type and branches on whether the fragment was
 * built with an adUnit: with one, loading goes through loadWithAdUnit and showing takes a loaded
 * entry from adEntries; without one, calls go to SdkManager or the AdSdkFacade client using the
 * placement tag. Results are reported to logListener, which onCreateView creates, so the buttons
 * pass whatever listener the latest view created.
 */
package app.debugger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Locale;

import ads.banner.SdkManager;
import ads.mediation.AdError;
import ads.mediation.AdUnit;
import app.ads2.AdSdkFacade;
import app.sequence.AdEntry;
import util.ResourceHelper;

// Ad types: 1 static interstitial, 2 video interstitial, 3 rewarded video
public class InterstitialDebugFragment extends BaseDebugFragment
{
  public InterstitialDebugFragment()
  {
  }

  public InterstitialDebugFragment(AdUnit adUnit)
  {
    super(adUnit);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // A new LogAdListener writing to logAdapter replaces any earlier one each time the view is
    // created.
    logListener = new LogAdListener(logAdapter);
    View view = inflater.inflate(ResourceHelper.getIdentifier(requireContext(), "layout", "debugger_interstitial_fragment"), new FrameLayout(requireActivity()));

    View static_interstitial_layout = view.findViewById(ResourceHelper.getIdentifier(requireContext(), "id", "static_interstitial_layout"));
    // Each section is hidden when the fragment targets one adUnit and shown otherwise; its buttons
    // are wired either way.
    static_interstitial_layout.setVisibility(adUnit != null ? View.GONE : View.VISIBLE);
    View load_static_btn = view.findViewById(ResourceHelper.getIdentifier(requireContext(), "id", "load_static_btn"));
    load_static_btn.setOnClickListener(new LoadAdClickListener(1));
    view.findViewById(ResourceHelper.getIdentifier(requireContext(), "id", "show_static_btn")).setOnClickListener(new ShowAdClickListener(1));

    View video_interstitial_layout = view.findViewById(ResourceHelper.getIdentifier(requireContext(), "id", "video_interstitial_layout"));
    video_interstitial_layout.setVisibility(adUnit != null ? View.GONE : View.VISIBLE);
    View load_video_btn = view.findViewById(ResourceHelper.getIdentifier(requireContext(), "id", "load_video_btn"));
    load_video_btn.setOnClickListener(new LoadAdClickListener(2));
    view.findViewById(ResourceHelper.getIdentifier(requireContext(), "id", "show_video_btn")).setOnClickListener(new ShowAdClickListener(2));

    View rewarded_interstitial_layout = view.findViewById(ResourceHelper.getIdentifier(requireContext(), "id", "rewardedvideo_interstitial_layout"));
    rewarded_interstitial_layout.setVisibility(adUnit != null ? View.GONE : View.VISIBLE);
    View load_rewardedvideo_btn = view.findViewById(ResourceHelper.getIdentifier(requireContext(), "id", "load_rewardedvideo_btn"));
    load_rewardedvideo_btn.setOnClickListener(new LoadAdClickListener(3));
    view.findViewById(ResourceHelper.getIdentifier(requireContext(), "id", "show_rewardedvideo_btn")).setOnClickListener(new ShowAdClickListener(3));

    return view;
  }

  public class LoadAdClickListener implements View.OnClickListener
  {
    public final int adType;

    public LoadAdClickListener(int adType)
    {
      this.adType = adType;
    }

    @Override
    public void onClick(View v)
    {
      if (null != adUnit)
      {
        // Locale.ENGLISH keeps the log text's format independent of the device locale.
        log(String.format(Locale.ENGLISH, "Load %s with %s", AdSdkFacade.getAdTypeName(adType), adUnit.adapterInfo.name));
        loadWithAdUnit(adType);
      }
      else
      {
        log("Load " + AdSdkFacade.getAdTypeName(adType));
        SdkManager sdkManager = SdkManager.getInstance();
        switch (adType)
        {
          case 1:
            sdkManager.loadInterstitial(requireActivity(), getPlacementTag(), logListener);
            break;
          case 2:
          {
            String placementTag = getPlacementTag();
            // Video interstitials go straight to the facade client as type 2; if the SDK is not
            // initialised the listener gets a load failure with code 10 instead, so the log still
            // records an outcome.
            if (sdkManager.isInitialised())
              AdSdkFacade.getClient().loadAd(requireActivity(), 2, AdSdkFacade.validatePlacement(placementTag), logListener);
            else
              AdSdkFacade.notifyAdFailedToLoad(logListener, new AdError(10, "AdBridge not initialised"));
            break;
          }
          case 3:
            sdkManager.loadRewarded(requireActivity(), getPlacementTag(), logListener);
            break;
        }
      }
    }
  }

  public class ShowAdClickListener implements View.OnClickListener
  {
    public final int adType;

    public ShowAdClickListener(int adType)
    {
      this.adType = adType;
    }

    @Override
    public void onClick(View v)
    {
      if (null != adUnit)
      {
        log(String.format("Show %s with: %s", AdSdkFacade.getAdTypeName(adType), adUnit.adapterInfo.name));
        ArrayList<AdEntry> removeEntry = new ArrayList<>();
        boolean shown = false;
        // Walks entries of this ad type in order: the first whose key is in its config's loadedAds
        // is shown and removed, and each earlier entry of this type that had not loaded is
        // collected for removal.
        for (AdEntry entry : adEntries)
          if (entry.adType == adType)
          {
            if (entry.config.loadedAds.containsKey(entry.key))
            {
              AdSdkFacade.getClient().showAdEntry(requireActivity(), entry);
              // Removal inside the for-each is followed at once by break, so the iterator is not
              // advanced after the list changes.
              adEntries.remove(entry);
              shown = true;
              break;
            }
            else
              removeEntry.add(entry);
          }
        // Entries that had not loaded are removed only after the loop, since removing them during
        // the for-each would disturb its iterator.
        adEntries.removeAll(removeEntry);
        // If nothing was shown, the message is inserted at position 0, the top of the log list.
        if (!shown)
          logAdapter.insert("No Ad loaded", 0);
      }
      else
      {
        log("Show " + AdSdkFacade.getAdTypeName(adType));
        SdkManager sdkManager = SdkManager.getInstance();
        switch (adType)
        {
          case 1:
            sdkManager.showInterstitial(requireActivity(), getPlacementTag(), logListener);
            break;
          case 2:
          {
            String placementTag = AdSdkFacade.validatePlacement(getPlacementTag());
            boolean ready = false;
            // Readiness is checked first; without init or a ready ad the listener gets a display
            // failure with code 200 instead of a show call.
            if (sdkManager.isInitialised())
              ready = AdSdkFacade.getClient().isAdReady(requireActivity(), 2, AdSdkFacade.validatePlacement(placementTag));
            if (ready)
              AdSdkFacade.getClient().showAd(requireActivity(), 2, placementTag, null, logListener);
            else
              AdSdkFacade.notifyAdFailedToDisplay(logListener, new AdError(200, "No ad has been loaded for placement"));
            break;
          }
          case 3:
            sdkManager.showRewarded(requireActivity(), getPlacementTag(), logListener);
            break;
        }
      }
    }
  }
}
