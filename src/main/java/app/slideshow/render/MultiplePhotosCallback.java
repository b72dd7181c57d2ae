/*
 * Holds a MultiplePhotosActivity as a StickerCategoryAdapter pick listener; it declares only this
 * field and constructor.
 */
package app.slideshow.render;

import app.themes.StickerCategoryAdapter;
import com.alsadex.with.music.activitiess.MultiplePhotosActivity;

public final class MultiplePhotosCallback implements StickerCategoryAdapter.StickerPickListener {
    public final MultiplePhotosActivity activity;
    public MultiplePhotosCallback(MultiplePhotosActivity activity) { this.activity = activity; }
}
