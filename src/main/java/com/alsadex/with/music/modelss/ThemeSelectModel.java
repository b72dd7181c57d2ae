/*
 * Carries a selected flag for one theme choice, which starts false.
 */
package com.alsadex.with.music.modelss;

public class ThemeSelectModel {
    public boolean selected;

    public ThemeSelectModel(String filePath) {

    }
}
