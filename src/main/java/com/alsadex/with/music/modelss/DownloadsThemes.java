/*
 * Holds one downloadable theme's name, thumbnail, URL, size and type.
 */
package com.alsadex.with.music.modelss;

public class DownloadsThemes {

    public String url, type, thumbnail, name;
    public int size;

    public DownloadsThemes() {
    }

    public DownloadsThemes(String name, String thumbnail, String url, int size, String type) {
        // Spaces are stripped, so "Blue Sky" becomes "BlueSky"; passing a null name throws
        // NullPointerException.
        this.name = name.replace(" ", "");
        this.url = url;
        this.thumbnail = thumbnail;
        this.size = size;
        this.type = type;


    }
}
