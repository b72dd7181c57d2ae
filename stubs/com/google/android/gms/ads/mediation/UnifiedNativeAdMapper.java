package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Google Mobile Ads UnifiedNativeAdMapper (not served): the getters and hooks an
 * adapter's mapper answers; each gives nothing unless an adapter overrides it.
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

    public void trackViews(View containerView, Map<String, View> clickableViews, Map<String, View> nonClickableViews) {
    }

    public void untrackView(View view) {
    }

    public float getMediaContentAspectRatio() {
        return 0f;
    }

    public float getDuration() {
        return 0f;
    }

    public float getCurrentTime() {
        return 0f;
    }

    /** The video controller. */
    public VideoController zzc() {
        return null;
    }

    /** The media view. */
    public Object zzd() {
        return null;
    }

    /** The mapped native ad object. */
    public Object zze() {
        return null;
    }
}
