/*
 * Holds one downloadable sticker's name, thumbnail, URL, size and type.
 */
package com.alsadex.with.music.modelss;

public class DownloadsStickers {

    public String url, type, thumbnail, name;
    public int size;

    public DownloadsStickers() {
    }

    public DownloadsStickers(String name, String thumbnail, String url, int size, String type) {
        // Every space is removed, so "Cute Cat" is stored as "CuteCat"; a null name throws
        // NullPointerException.
        this.name = name.replace(" ", "");
        this.url = url;
        this.thumbnail = thumbnail;
        this.size = size;
        this.type = type;


    }
}
