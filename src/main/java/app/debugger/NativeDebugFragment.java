/*
 * Debug screen for native ads: one button loads an ad, one binds a received ad into a NativeAdView
 * placed in native_container, and one clears that view. Loaded ads arrive as NativeAdItem events
 * on a LogAdListener, either the fragment's own logListener or, when an adUnit is set, the one
 * held as the source of an AdEntry, and showing binds the first event found.
 */
package app.debugger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import ads.NativeAdItem;
import ads.banner.SdkManager;
import ads.core.NativeOptions;
import ads.mediation.AdUnit;
import app.sequence.AdEntry;
import util.ResourceHelper;
import app.views.NativeAdView;

public class NativeDebugFragment extends BaseDebugFragment
{
  public NativeAdView nativeAdView;

  public NativeDebugFragment()
  {
  }

  public NativeDebugFragment(AdUnit adUnit)
  {
    super(adUnit);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    logListener = new LogAdListener(logAdapter);
    View view = inflater.inflate(ResourceHelper.getIdentifier(requireContext(), "layout", "debugger_native_fragment"), new FrameLayout(requireActivity()));
    view.findViewById(ResourceHelper.getIdentifier(requireContext(), "id", "load_native_btn")).setOnClickListener(new LoadNativeClickListener());
    view.findViewById(ResourceHelper.getIdentifier(requireContext(), "id", "show_native_btn")).setOnClickListener(new ShowNativeClickListener());
    view.findViewById(ResourceHelper.getIdentifier(requireContext(), "id", "destroy_native_btn")).setOnClickListener(new DestroyNativeClickListener());
    // A new view is created and added to the container on each onCreateView, so bind and clear act
    // on the view currently on screen.
    nativeAdView = new NativeAdView(requireActivity());
    RelativeLayout nativeContainer = view.findViewById(ResourceHelper.getIdentifier(requireContext(), "id", "native_container"));
    nativeContainer.addView(nativeAdView);
    return view;
  }

  public class LoadNativeClickListener implements View.OnClickListener
  {
    @Override
    public void onClick(View v)
    {
      if (null != adUnit)
      {
        // 4 is the native ad type
        loadWithAdUnit(4);
      }
      else
      {
        NativeOptions mediaExtra = new NativeOptions();
        SdkManager.getInstance().loadNative(requireActivity(), getPlacementTag(), mediaExtra, logListener);
      }
    }
  }

  public class ShowNativeClickListener implements View.OnClickListener
  {
    @Override
    public void onClick(View v)
    {
      if (null != adUnit)
      {
        // Takes the first native entry (type 4) whose listener has received an event; removal is
        // followed by break so the loop stops before its iterator moves on, and the event stays in
        // that listener's list.
        for (AdEntry entry : adEntries)
        {
          LogAdListener adListener = ((LogAdListener) entry.source);
          if (entry.adType == 4 && adListener.events.size() > 0)
          {
            NativeAdItem nativeEvent = adListener.events.get(0);
            nativeAdView.bind(nativeEvent);
            adEntries.remove(entry);
            break;
          }
        }
      }
      else if (null != logListener && logListener.events.size() > 0)
      {
        NativeAdItem nativeEvent = logListener.events.get(0);
        nativeAdView.bind(nativeEvent);
        // The shown event is dropped so the next Show click binds the next loaded ad, if there is
        // one.
        logListener.events.remove(0);
      }
    }
  }

  public class DestroyNativeClickListener implements View.OnClickListener
  {
    @Override
    public void onClick(View v)
    {
      nativeAdView.clearContent();
    }
  }
}
