/*
 * Pairs a MultiplePhotosActivity with a file array as a MultiplePhotosAdapter selection listener;
 * it stores both as given and declares no methods.
 */
package app.slideshow.render;

import app.themes.MultiplePhotosAdapter;
import com.alsadex.with.music.activitiess.MultiplePhotosActivity;

import java.io.File;

public final class MultiplePhotosFilesCallback implements MultiplePhotosAdapter.SelectionListener {
    public final MultiplePhotosActivity activity;
    public final File[] files;
    public MultiplePhotosFilesCallback(MultiplePhotosActivity activity, File[] filesList) {
        this.activity = activity;
        this.files = filesList;
    }
}
