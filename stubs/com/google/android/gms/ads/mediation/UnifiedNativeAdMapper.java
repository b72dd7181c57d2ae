// Stand-in for Google Mobile Ads' UnifiedNativeAdMapper: a mediation adapter's native ad assets, all empty here
// (zzc, zzd, zze are the SDK's names for its video controller and media/extra content).
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;

import java.util.List;
import java.util.Map;

/**
 * Every getter returns a fixed value (null, false, 0 or a new empty Bundle) and there are no
 * setters, unlike the SDK's mapper, whose getters return what an adapter set.
 */
public abstract class UnifiedNativeAdMapper {
    public String getHeadline() {
        return null;
    }

    public List<NativeAd.Image> getImages() {
        return null;
    }

    public String getBody() {
        return null;
    }

    public NativeAd.Image getIcon() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public String getPrice() {
        return null;
    }

    public View getAdChoicesContent() {
        return null;
    }

    public Bundle getExtras() {
        return new Bundle();
    }

    public boolean getOverrideImpressionRecording() {
        return false;
    }

    public boolean getOverrideClickHandling() {
        return false;
    }

    public void recordImpression() {
    }

    public void handleClick(View view) {
    }

    public void trackViews(View containerView, Map<String, View> clickableAssetViews, Map<String, View> nonClickableAssetViews) {
    }

    public void untrackView(View view) {
    }

    public float getMediaContentAspectRatio() {
        return 0;
    }

    public float getDuration() {
        return 0;
    }

    public float getCurrentTime() {
        return 0;
    }

    public VideoController zzc() {
        return null;
    }

    public Object zzd() {
        return null;
    }

    public Object zze() {
        return null;
    }
}
