/*
 * Reacts to asset loading for MusicTabActivity. A refresh replaces the shared category list with
 * the new model's categories, and both callbacks then start loader 0 with the activity as its
 * callbacks.
 */
package evnevia;

import com.alsadex.with.music.CategoryMusic.MusicTabActivity;
import com.alsadex.with.music.MyApplication;
import com.alsadex.with.music.modelss.APICallback;
import com.alsadex.with.music.modelss.AssetsModel;

public class MusicTabApiCallback implements APICallback {
    public final MusicTabActivity activity;


    @Override
    public void onAssetsRefreshed(AssetsModel model) {
        MyApplication.instance.musicCategories.clear();
        MyApplication.instance.musicCategories.addAll(model.getMusicCategory());
        // Clearing first keeps categories from being added twice on each refresh.
        this.activity.getLoaderManager().initLoader(0, null, this.activity);
    }

    @Override
    public void onAssetsLoaded(AssetsModel model) {
        this.activity.getLoaderManager().initLoader(0, null, this.activity);
    }


    public MusicTabApiCallback(MusicTabActivity activity) {
        this.activity = activity;
    }
}
