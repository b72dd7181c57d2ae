package app.debugger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Locale;

import ads.AdSdkFacade;
import model.AdError;
import model.AdUnit;
import request.AdEntry;
import sdk.SdkManager;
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
    logListener = new LogAdListener(logAdapter);
    View view = inflater.inflate(ResourceHelper.getIdentifier(k(), "layout", "debugger_interstitial_fragment"), new FrameLayout(f()));

    View static_interstitial_layout = view.findViewById(ResourceHelper.getIdentifier(k(), "id", "static_interstitial_layout"));
    // The generic static, video and rewarded sections are hidden when the fragment tests one ad
    // unit; the ad unit path uses loadWithAdUnit instead.
    static_interstitial_layout.setVisibility(adUnit != null ? View.GONE : View.VISIBLE);
    View load_static_btn = view.findViewById(ResourceHelper.getIdentifier(k(), "id", "load_static_btn"));
    load_static_btn.setOnClickListener(new LoadAdClickListener(1));
    view.findViewById(ResourceHelper.getIdentifier(k(), "id", "show_static_btn")).setOnClickListener(new ShowAdClickListener(1));

    View video_interstitial_layout = view.findViewById(ResourceHelper.getIdentifier(k(), "id", "video_interstitial_layout"));
    video_interstitial_layout.setVisibility(adUnit != null ? View.GONE : View.VISIBLE);
    View load_video_btn = view.findViewById(ResourceHelper.getIdentifier(k(), "id", "load_video_btn"));
    load_video_btn.setOnClickListener(new LoadAdClickListener(2));
    view.findViewById(ResourceHelper.getIdentifier(k(), "id", "show_video_btn")).setOnClickListener(new ShowAdClickListener(2));

    View rewarded_interstitial_layout = view.findViewById(ResourceHelper.getIdentifier(k(), "id", "rewardedvideo_interstitial_layout"));
    rewarded_interstitial_layout.setVisibility(adUnit != null ? View.GONE : View.VISIBLE);
    View load_rewardedvideo_btn = view.findViewById(ResourceHelper.getIdentifier(k(), "id", "load_rewardedvideo_btn"));
    load_rewardedvideo_btn.setOnClickListener(new LoadAdClickListener(3));
    view.findViewById(ResourceHelper.getIdentifier(k(), "id", "show_rewardedvideo_btn")).setOnClickListener(new ShowAdClickListener(3));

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
        // A fixed English locale keeps the log text the same whatever the device locale is.
        log(String.format(Locale.ENGLISH, "Load %s with %s", AdSdkFacade.adTypeName(adType), adUnit.network.name));
        loadWithAdUnit(adType);
      }
      else
      {
        log("Load " + AdSdkFacade.adTypeName(adType));
        SdkManager sdkManager = SdkManager.getInstance();
        switch (adType)
        {
          case 1:
            sdkManager.loadInterstitial(f(), getPlacementTag(), logListener);
            break;
          case 2:
          {
            String placementTag = getPlacementTag();
            // Type 2 has no SdkManager shortcut, so the facade is called directly. Before
            // initialisation the listener gets an AdError with code 10 instead of a load.
            if (sdkManager.isInitialised())
              AdSdkFacade.getInstance().loadAd(f(), 2, AdSdkFacade.resolvePlacementTag(placementTag), logListener);
            else
              AdSdkFacade.notifyLoadFailed(logListener, new AdError(10, "AdBridge not initialised"));
            break;
          }
          case 3:
            sdkManager.loadRewardedVideo(f(), getPlacementTag(), logListener);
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
        log(String.format("Show %s with: %s", AdSdkFacade.adTypeName(adType), adUnit.network.name));
        ArrayList<AdEntry> removeEntry = new ArrayList<>();
        boolean shown = false;
        // Breaks right after removing an entry, so the enhanced-for iterator is not advanced past
        // a structural change.
        for (AdEntry entry : adEntries)
          if (entry.adType == adType)
          {
            if (entry.adUnit.loadedAds.containsKey(entry.key))
            {
              AdSdkFacade.getInstance().showAdEntry(f(), entry);
              adEntries.remove(entry);
              shown = true;
              break;
            }
            else
              removeEntry.add(entry);
          }
        adEntries.removeAll(removeEntry);
        if (!shown)
          logAdapter.insert("No Ad loaded", 0);
      }
      else
      {
        log("Show " + AdSdkFacade.adTypeName(adType));
        SdkManager sdkManager = SdkManager.getInstance();
        switch (adType)
        {
          case 1:
            sdkManager.showInterstitial(f(), getPlacementTag(), logListener);
            break;
          case 2:
          {
            // placementTag is already resolved here, and isAdReady resolves it a second time while
            // showAd gets the single-resolved value.
            String placementTag = AdSdkFacade.resolvePlacementTag(getPlacementTag());
            boolean ready = false;
            if (sdkManager.isInitialised())
              ready = AdSdkFacade.getInstance().isAdReady(f(), 2, AdSdkFacade.resolvePlacementTag(placementTag));
            if (ready)
              AdSdkFacade.getInstance().showAd(f(), 2, placementTag, null, logListener);
            else
              AdSdkFacade.notifyShowFailed(logListener, new AdError(200, "No ad has been loaded for placement"));
            break;
          }
          case 3:
            sdkManager.showRewardedVideo(f(), getPlacementTag(), logListener);
            break;
        }
      }
    }
  }
}
