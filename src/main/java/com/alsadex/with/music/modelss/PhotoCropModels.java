/*
 * Holds a crop width and height, which the constructor sets.
 */
package com.alsadex.with.music.modelss;

public class PhotoCropModels {
    public int cropHeight;
    public int cropWidth;

    public PhotoCropModels(int index, int width, int height) {
        this.cropWidth = width;
        this.cropHeight = height;
    }
}
