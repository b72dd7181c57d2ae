package com.alsadex.with.music.modelss;

public class DownloadsThemes {

    public String themeUrl, themePath, themeThumbnail, themeName;
    public int themeSize;

    public DownloadsThemes() {
    }

    /**
     * Same rule as for stickers: only space characters are removed, and a null name throws
     * NullPointerException.
     */
    public DownloadsThemes(String name, String url, String thumbnail, int size, String path) {
        this.themeName = name.replace(" ", "");
        this.themeUrl = url;
        this.themeThumbnail = thumbnail;
        this.themeSize = size;
        this.themePath = path;


    }
}
