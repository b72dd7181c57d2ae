/*
 * Robolectric tests for the effect store, sticker store and more-apps screen. They run against an
 * AssetsServer serving stubs/assetsserver/data, whose base URL setUp saves under assets_base_url
 * in USER_PREF and tearDown stops. buyFirst and failFirst tap a store's first row, then the
 * premium dialog's rl_watch button. waitFor polls a condition, sleeping in real time and idling
 * the main looper, until it holds or 20 s pass.
 */
package com.alsadex.with.music.activitiess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static launch.UserTouch.tap;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.alsadex.with.music.MyApplication;
import com.alsadex.with.music.photoanimation.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.ads2.AdSdkFacade;
import app.ads2.MoreAppInfo;
import assetsserver.AssetsServer;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {
    private AssetsServer server;

    @Before
    public void setUp() throws Exception {
        // The base URL is read from the running server rather than fixed, and it is committed
        // before any store activity is built.
        server = new AssetsServer(new File("stubs/assetsserver/data"), 0);
        server.start();
        MyApplication.instance.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).edit()
                .putString("assets_base_url", server.getBaseUrl()).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void effectStoreListsDownloadsAndUnpacksASquareEffect() throws Exception {
        // Square orientation limits the effect store to packs that have a square version.
        MyApplication.instance.defaultOrientation = MyApplication.instance.squareLabel;
        EffectStoreActivity store = Robolectric.buildActivity(EffectStoreActivity.class).setup().get();
        // The adapter is set only once the list has arrived from the server, so its presence
        // signals that loading finished.
        waitFor(() -> store.adapter != null);
        // GoldFrame has no square pack, so only BlueFrame is offered.
        assertEquals(Arrays.asList("BlueFrame"), names(store.themes));

        buyFirst(store, store.effectRecycler);
        assertEquals("BlueFrame", shadowOf(store).getResultIntent().getStringExtra("result"));
        // Unpacked where the single-photo and slideshow editors list their effects.
        File effect = new File(AdSdkFacade.getSquareEffectsDir(), "BlueFrame");
        assertTrue(new File(effect, "thumb.png").isFile());
        assertTrue(new File(effect, "d003.png").isFile());
        // Once on disk it is no longer offered (this time from the day's cached list).
        EffectStoreActivity again = Robolectric.buildActivity(EffectStoreActivity.class).setup().get();
        // This second store serves its list from the cached copy, and it must offer nothing, since
        // BlueFrame is now on disk, and show noDataLayout.
        waitFor(() -> again.themes != null);
        assertTrue(again.themes.isEmpty());
        assertEquals(View.VISIBLE, again.noDataLayout.getVisibility());
    }

    @Test
    public void stickerStoreDownloadsAndUnpacksAPack() throws Exception {
        // No orientation is set here; sticker packs are listed regardless of it.
        StickerStoreActivity store = Robolectric.buildActivity(StickerStoreActivity.class).setup().get();
        waitFor(() -> store.stickerAdapter != null);

        buyFirst(store, store.stickerRecycler);
        assertEquals("Dots", shadowOf(store).getResultIntent().getStringExtra("result"));
        File pack = new File(AdSdkFacade.getStickerDir(store), "Dots");
        // File.list has no fixed order, so the names are sorted; the pack holds three stickers and
        // its thumb.png.
        assertEquals(Arrays.asList("1.png", "2.png", "3.png", "thumb.png"), sorted(pack.list()));
    }

    @Test
    public void storeDownloadThatCannotConnectClosesItsDialog() throws Exception {
        MyApplication.instance.defaultOrientation = MyApplication.instance.squareLabel;
        EffectStoreActivity effects = Robolectric.buildActivity(EffectStoreActivity.class).setup().get();
        StickerStoreActivity stickers = Robolectric.buildActivity(StickerStoreActivity.class).setup().get();
        waitFor(() -> effects.adapter != null && stickers.stickerAdapter != null);
        // The server goes away after listing its packs, so each download fails before its file exists.
        server.stop();

        // After a failed download, no BlueFrame folder may exist.
        failFirst(effects.effectRecycler);
        assertFalse(new File(AdSdkFacade.getSquareEffectsDir(), "BlueFrame").exists());
        failFirst(stickers.stickerRecycler);
        assertFalse(new File(AdSdkFacade.getStickerDir(stickers), "Dots").exists());
        // Unlike a successful download, a failed one must leave both stores open.
        assertFalse(effects.isFinishing() || stickers.isFinishing());
    }

    @Test
    public void moreAppsFillsTwoGridsAndOpensTheStorePage() {
        // adLoaders is cleared first so the grids hold exactly the eight entries added here.
        AdManager adManager = AdManager.getInstance(Robolectric.buildActivity(Activity.class).get());
        adManager.adLoaders.clear();
        for (int i = 1; i <= 8; i++) {
            adManager.adLoaders.add(new MoreAppInfo("" + i, "App " + i, "com.example.app" + i, "", "1"));
        }
        MoreAppActivity moreApps = Robolectric.buildActivity(MoreAppActivity.class).setup().get();
        // Eight apps split as six in the first grid and two in the second, and the second grid's
        // layout must be visible.
        assertEquals(6, moreApps.gridView.getAdapter().getCount());
        assertEquals(2, moreApps.secondGridView.getAdapter().getCount());
        assertEquals(View.VISIBLE, moreApps.secondGridLayout.getVisibility());

        GridView second = moreApps.secondGridView;
        // Child 1 of the second grid is overall entry 6 + 1 = 7, counting from 0, which is App 8,
        // so its package is com.example.app8.
        second.getChildAt(1).performClick();
        Intent intent = shadowOf(moreApps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app8", intent.getDataString());

        tap(moreApps.findViewById(R.id.image_back));
        assertTrue(moreApps.isFinishing());
    }

    /**
     * Taps the first item of a store list, watches ("consents to") the premium dialog's ad and
     * waits until the download is unpacked and the store has finished with RESULT_OK.
     */
    private static void buyFirst(Activity store, RecyclerView list) throws Exception {
        // Row 0 must be laid out for its view holder to be found.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rl_watch));
        // The store finishing is the signal that unpacking is done; the result code must then be
        // RESULT_OK.
        waitFor(store::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(store).getResultCode());
    }

    /**
     * Taps the first item of a store list, consents, and waits until the failed download's dialog is closed.
     */
    private static void failFirst(RecyclerView list) throws Exception {
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rl_watch));
        // After consent, the newest dialog must be the download dialog with its progress view.
        Dialog download = ShadowDialog.getLatestDialog();
        assertNotNull(download.findViewById(R.id.download_progress));
        waitFor(() -> !download.isShowing());
    }

    private static List<String> names(List<com.alsadex.with.music.modelss.DownloadsThemes> themes) {
        List<String> names = new ArrayList<>();
        for (com.alsadex.with.music.modelss.DownloadsThemes theme : themes) {
            names.add(theme.name);
        }
        return names;
    }

    private static List<String> sorted(String[] names) {
        List<String> list = new ArrayList<>(Arrays.asList(names));
        list.sort(null);
        return list;
    }

    /**
     * The condition is checked before any wait, so one that already holds returns at once. The 20
     * ms real-time sleep gives background threads time, and each idle delivers what they posted to
     * the main looper. Past the deadline it throws AssertionError("timed out").
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
