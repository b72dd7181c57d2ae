package com.alsadex.with.music.modelss;

import android.graphics.Bitmap;

import v8.a_2;

public class ThumbnailItemModel {
    public int count;
    public a_2 imageOptions;
    public String label;
    public Bitmap thumbnail;



    /**
     * Count starts at 1 and label at an empty string rather than null; thumbnail stays null until
     * set.
     */
    public ThumbnailItemModel() {
        this.thumbnail = null;
        this.imageOptions = new a_2();
        this.count = 1;
        this.label = "";
    }
}
