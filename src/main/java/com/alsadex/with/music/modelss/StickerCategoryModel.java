/*
 * Pairs a sticker category's name with whether that category is currently selected.
 */
package com.alsadex.with.music.modelss;

public class StickerCategoryModel {

    public boolean selected;
    public String categoryName;

    public StickerCategoryModel(String categoryName, boolean selected) {
        this.categoryName = categoryName;
        this.selected = selected;
    }
}
