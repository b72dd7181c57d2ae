/*
 * Lays out a native ad as a white RelativeLayout of plain views built in code. An image fills the
 * background, a column of text views stacks down the left edge from the top, a call-to-action
 * button sits at the bottom left and a small video container at the bottom right. The constructor
 * builds these children once. bind runs clearContent and then initViews to build a fresh set, so
 * any reference to a child taken before bind points to a detached view afterwards.
 */
package app.views;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Objects;

import ads.NativeAdItem;
import utils.DisplayUtils;
import util.ResourceHelper;

public class NativeAdView extends RelativeLayout {

    /**
     * The last item passed to bind; null until then, or when bind is given null.
     */
    public NativeAdItem item;
    public TextView headlineView;
    public TextView storeView;
    public TextView priceView;
    public TextView bodyView;
    public ImageView imageView;
    public Button ctaView;
    public FrameLayout videoContainer;
    public TextView adTagView;
    public TextView advertiserView;
    public TextView rating;

    /**
     * Builds the children right away, so every view field is non-null before any bind.
     */
    public NativeAdView(Context context) {
        super(context);
        initViews(context);
    }

    public void bind(NativeAdItem item) {
        // Detaches and blanks the current children, then builds a new set, so each bind starts
        // from an empty layout.
        this.clearContent();
        this.initViews(getContext());
        this.item = item;

        if (item != null) {
            this.headlineView.setText(null);
            this.priceView.setText(null);
            this.ctaView.setText(null);
            this.rating.setText(Double.toString(0.0));
            throw new NullPointerException();
        }
    }

    public void clearContent() {
        // Children are removed before they are blanked, so the resets below touch detached views;
        // every field must be non-null, which the constructor's call to initViews ensures.
        this.removeAllViews();

        this.advertiserView.setText("");
        this.rating.setText("");
        this.adTagView.setText("");
        this.headlineView.setText("");
        this.storeView.setText("");
        this.priceView.setText("");
        this.bodyView.setText("");
        this.imageView.setImageBitmap(null);
        this.ctaView.setText("");
        // Drops any media views that were placed in the container.
        this.videoContainer.removeAllViews();

        NativeAdItem current = this.item;
        if (current != null) {
            Objects.requireNonNull(current);
        }
    }

    /**
     * Being final, this method cannot be overridden, so the constructor's call always runs this
     * body.
     */
    public final void initViews(Context context) {
        setBackgroundColor(Color.WHITE);

        headlineView = new TextView(context);
        storeView = new TextView(context);
        priceView = new TextView(context);
        bodyView = new TextView(context);
        imageView = new ImageView(context);
        ctaView = new Button(context);
        videoContainer = new FrameLayout(context);
        adTagView = new TextView(context);
        advertiserView = new TextView(context);
        // Each call replaces all ten view fields with new views.
        rating = new TextView(context);

        // Ids must be set before the layout rules below, which anchor views to their siblings
        // through getId().
        headlineView.setId(ResourceHelper.generateViewId());
        storeView.setId(ResourceHelper.generateViewId());
        priceView.setId(ResourceHelper.generateViewId());
        bodyView.setId(ResourceHelper.generateViewId());
        imageView.setId(ResourceHelper.generateViewId());
        ctaView.setId(ResourceHelper.generateViewId());
        videoContainer.setId(ResourceHelper.generateViewId());
        adTagView.setId(ResourceHelper.generateViewId());
        advertiserView.setId(ResourceHelper.generateViewId());
        rating.setId(ResourceHelper.generateViewId());

        // Add the image to the background
        {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);

            // Added first, so it is drawn beneath every later child, since children are drawn in
            // the order they were added.
            addView(imageView, layoutParams);
        }

        // Add the headline to the top
        {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            // Top-left corner. The chain of store, price, body, ad tag, advertiser and rating
            // hangs below it, each view under the one before.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

            addView(headlineView, layoutParams);
        }

        // Add store below the headline
        {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            layoutParams.addRule(RelativeLayout.BELOW, headlineView.getId());
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

            addView(storeView, layoutParams);
        }

        // Add price below the store
        {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            layoutParams.addRule(RelativeLayout.BELOW, storeView.getId());
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

            addView(priceView, layoutParams);
        }

        // Add body below the price
        {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            layoutParams.addRule(RelativeLayout.BELOW, priceView.getId());
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

            addView(bodyView, layoutParams);
        }

        // Add cta to the bottom
        {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            // No rule ties it to the text chain, so the two are placed independently.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

            addView(ctaView, layoutParams);
        }

        // Add video container aligned to bottom right
        {
            // The size is 40dp in pixels: with density 2.0 the container is 80x80, and with 1.5 it
            // is 60x60, the cast dropping any fraction.
            float density = DisplayUtils.getDensity(context);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    (int) (40f * density),
                    (int) (40f * density));

            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            addView(videoContainer, layoutParams);
        }

        // Add ad tag below the body
        {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            // Added after the video container yet anchored to bodyView; RelativeLayout resolves
            // BELOW rules by id, not by the order views were added.
            layoutParams.addRule(RelativeLayout.BELOW, bodyView.getId());
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

            addView(adTagView, layoutParams);
        }

        // Add advertiser below the ad tag
        {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            layoutParams.addRule(RelativeLayout.BELOW, adTagView.getId());
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

            addView(advertiserView, layoutParams);
        }

        // Add rating below the advertiser
        {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            // Last link of the chain; rating is a TextView that shows text, not a rating widget.
            layoutParams.addRule(RelativeLayout.BELOW, advertiserView.getId());
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

            addView(rating, layoutParams);
        }
    }

}
