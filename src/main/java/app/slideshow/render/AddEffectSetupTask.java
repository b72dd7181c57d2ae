/*
 * Finishes setting up the add-effect screen once the loading dialog can close. It prepares
 * directories and cache, unpacks the bundled effect archive into the effect directory and loads
 * the effects, then unpacks the sticker archive into the sticker directory and loads the sticker
 * packs. After that it wires the horizontal sticker-pack list, its adapter and the more-stickers
 * button, and selects the default effect. All steps run in order inside one try, so an exception
 * at any step skips every later step and is only printed.
 */
package app.slideshow.render;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.manager.AppPreferences;
import com.alsadex.with.music.activitiess.AddEffectInVideoActivity;
import app.ads2.AdSdkFacade;

public class AddEffectSetupTask implements Runnable {
    public final AddEffectInVideoActivity activity;

    public AddEffectSetupTask(AddEffectInVideoActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        try {
            this.activity.loadingDialog.dismiss();
            AddEffectInVideoActivity.setupDirectories(this.activity);
            AddEffectInVideoActivity.setupCache(this.activity);
            AppPreferences.getInstance().extractZip(this.activity, "red_love_square", "red_love_square.zip",
                    AppPreferences.getInstance().getEffectDir());
            this.activity.loadRedLoveEffects();
            AppPreferences.getInstance().extractZip(this.activity, "stiker", "stiker.zip",
                    AdSdkFacade.getStickerDir(this.activity));
            this.activity.loadStickerAssets();
            this.activity.selectStickerPack("stiker");
            // Needs at least one pack; with an empty list get(0) throws, and the catch skips the
            // list, adapter, button and effect setup.
            this.activity.stickerPacks.get(0).selected = true;
            activity.stickerPackRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            AddEffectInVideoActivity.StickerPackAdapter stickerPackAdapter = activity.new StickerPackAdapter(null);
            activity.stickerPackAdapter = stickerPackAdapter;
            activity.stickerPackRecycler.setAdapter(stickerPackAdapter);
            activity.moreStickersButton.setOnClickListener(new AddStickerClickListener(activity));
            this.activity.selectEffect(this.activity.defaultPosition);
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }
    }
}
