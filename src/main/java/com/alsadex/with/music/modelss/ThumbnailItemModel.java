package com.alsadex.with.music.modelss;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

public class ThumbnailItemModel {
    public int count;
    public Filter imageOptions;
    public String label;
    public Bitmap thumbnail;
    /**
     * 1 for a filter that imageOptions applies on the CPU; otherwise the GPUImage filter filterId.
     */
    public int type;
    public int filterId;



    /**
     * Count starts at 1 and label at an empty string rather than null; thumbnail stays null until
     * set.
     */
    public ThumbnailItemModel() {
        this.thumbnail = null;
        this.imageOptions = new Filter();
        this.count = 1;
        this.label = "";
    }
}
