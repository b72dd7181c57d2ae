package com.alsadex.with.music.modelss;

/**
 * A theme folder: its name, its thumbnail and its path.
 */
public class ThemeModel {
    public String name;
    public String thumbPath;
    public String path;

    /**
     * Stores the three strings as given, with no checks.
     */
    public ThemeModel(String name, String thumbPath, String path) {
        this.name = name;
        this.thumbPath = thumbPath;
        this.path = path;
    }
}
