// Stand-in for Zomato AndroidPhotoFilters' com.zomato.photofilters.imageprocessors.Filter (not served):
// a photo filter made of sub-filters (imaging.ImageFilter) that processFilter applies in the order
// they were added.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import imaging.ImageFilter;

public class Filter {
    private final List<ImageFilter> subFilters = new ArrayList<>();

    public void addSubFilter(ImageFilter subFilter) {
        subFilters.add(subFilter);
    }

    /**
     * Runs every sub-filter over the image; a sub-filter may change the bitmap in place, so it
     * must be mutable.
     */
    public Bitmap processFilter(Bitmap inputImage) {
        Bitmap outputImage = inputImage;
        if (outputImage != null) {
            for (ImageFilter subFilter : subFilters) {
                outputImage = subFilter.apply(outputImage);
            }
        }
        return outputImage;
    }
}
