package com.alsadex.with.music.musicHalper;

import android.graphics.Bitmap;

/**
 * Holds one bitmap of a cutter marker.
 */
public class MarkerBitmap {
    public Bitmap bitmap;

    /**
     * Replaces the held bitmap; nothing here recycles the previous one.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
