/*
 * Checks MainActivity's tiles, pager, update dialog, asset unpacking and exit dialog under
 * Robolectric. setUp grants write storage and builds a resumed MainActivity. Tests then tap a view
 * and read the intent Main started through nextStarted, or the newest dialog through ShadowDialog.
 * layOut measures and lays out the window at 1080x1920 before the pager's fragments are looked up.
 * AdConfig.updateAppDialogStatus is static and one test sets it to 1, so resetConfig puts it back
 * to 0 after every test.
 */
package com.alsadex.with.music.activitiess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static launch.UserTouch.tap;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alsadex.with.music.modelss.AppsModel;
import com.alsadex.with.music.photoanimation.R;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.ads2.AdConfig;
import app.ads2.AdSdkFacade;
import utils.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void resetConfig() {
        AdConfig.updateAppDialogStatus = 0;
    }

    private Intent nextStarted() {
        // Robolectric removes the intent it returns, so a second call gives the next one, or null.
        return shadowOf(main).getNextStartedActivity();
    }

    private void layOut() {
        View root = main.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    @Test
    public void makeSlideshowOpensTheRatioChoice() {
        tap(main.findViewById(R.id.rl_slideshow));

        assertEquals(ChooseAppOptionActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void myCreationsOpensTheCreatedVideos() {
        tap(main.findViewById(R.id.lv_creation));

        assertEquals(MyCreatedVideosActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void shareAppSendsTheStoreLink() {
        tap(main.findViewById(R.id.lv_shareapp));

        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text must end with the store query for this app's own package.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + main.getPackageName()));
    }

    @Test
    public void settingsOpensTheSettingScreen() {
        tap(main.findViewById(R.id.imgSetting));

        assertEquals(SettingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void pagerShowsTheAppsOfTheBundledDatabaseAndOpensTheirLinks() {
        layOut();

        // The bundled list must give the pager three pages.
        assertEquals(3, main.viewPager.getAdapter().getCount());
        MainActivity.AdFragment first = null;
        // Keeps the first AdFragment in the fragment manager's order. Later ones are skipped
        // because first is already set.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainActivity.AdFragment && first == null) {
                first = (MainActivity.AdFragment) fragment;
            }
        }
        assertEquals("Placeholder App One", first.titleView.getText().toString());
        first.urlView.performClick();
        // Clicking the link must open the first bundled app's download URL as the intent data.
        assertEquals(MainActivity.moreApps.get(0).downloadUrl, nextStarted().getDataString());
    }

    @Test
    public void thePagerShowsItsAppsAgainAfterARotation() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Recreate replaces the activity, so main is read again from the controller.
        main = controller.recreate().get();
        layOut();

        Fragment first = main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof MainActivity.AdFragment).findFirst().get();
        assertEquals("Placeholder App One", ((MainActivity.AdFragment) first).titleView.getText().toString());
    }

    @Test
    public void topTileWithoutRemoteAppsOpensTheFixedStorePage() {
        // With no remote apps, the top tile shows a fixed title and opens a fixed store URL.
        assertEquals("Photo Slideshow with Music and Video Maker", ((TextView) main.findViewById(R.id.txtAd)).getText().toString());

        tap(main.findViewById(R.id.layoutAd));

        assertEquals("https://play.google.com/store/apps/details?id=com.photoslideshowwithmusic.musicvideomaker", nextStarted().getDataString());
    }

    @Test
    public void updateDialogOpensThisAppsStorePage() {
        // The update dialog appears while the activity is being built, so the flag must be set
        // before a new MainActivity is built.
        AdConfig.updateAppDialogStatus = 1;
        MainActivity updated = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();

        tap(dialog.findViewById(R.id.txtUpdate));

        assertEquals("https://play.google.com/store/apps/details?id=" + updated.getPackageName(), shadowOf(updated).getNextStartedActivity().getDataString());
    }

    @Test
    public void startUnpacksTheAssetZips() {
        // Starting Main must unpack the sticker pack and the portrait and square frames into their
        // directories.
        assertTrue(new File(AdSdkFacade.getStickerDir(main), "stiker").isDirectory());
        assertTrue(new File(AppUtils.getInstance().getPortraitFramePath(), "red_love_portrait").isDirectory());
        assertTrue(new File(AppUtils.getInstance().getSquareFramePath(), "red_love_square").isDirectory());
    }

    @Test
    public void exitDialogExitOpensTheExitScreen() {
        // Back shows the exit dialog rather than closing Main.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();

        tap(dialog.findViewById(R.id.txtExit));

        // Exit must dismiss the dialog and start ExitActivity.
        assertFalse(dialog.isShowing());
        assertEquals(ExitActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void exitDialogInstallOpensTheShownAppsStorePage() {
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String title = ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString();

        tap(dialog.findViewById(R.id.install));

        String shownUrl = null;
        // Finds the URL of the app whose name matches the dialog title. If several match, the last
        // one wins. If none match, shownUrl stays null.
        for (AppsModel app : main.exitDialogApps) {
            if (app.name.equals(title)) {
                shownUrl = app.downloadUrl;
            }
        }
        assertEquals(shownUrl, nextStarted().getDataString());
    }

    @Test
    public void exitDialogRateUsOpensTheStoreAndIsNotOfferedAgain() {
        main.onBackPressed();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.txtRateUs));

        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(), nextStarted().getDataString());
        // After Rate Us, a second Back opens the dialog again with its Rate Us option gone.
        main.onBackPressed();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.txtRateUs).getVisibility());
    }
}
