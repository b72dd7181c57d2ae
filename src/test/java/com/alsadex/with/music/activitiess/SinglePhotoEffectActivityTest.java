/*
 * Robolectric tests for the single-photo effect editor. Each test starts the activity through
 * start(), which passes a 64-pixel blue PNG as processedImagePath, then taps views and checks
 * sticker lists, the frame overlay, the music player's lifecycle and saving. Tests that involve
 * music give every data source a 3060 ms duration through ShadowMediaPlayer's info provider. They
 * then poll in real time until app.selectedMusic is set, idling the main looper afterwards so
 * queued work has run.
 */
package com.alsadex.with.music.activitiess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static launch.UserTouch.tap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alsadex.with.music.MyApplication;
import com.alsadex.with.music.photoanimation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SinglePhotoEffectActivityTest {
    private final MyApplication app = MyApplication.instance;

    /**
     * Writes a solid blue square PNG of the given side length, creating any missing parent folders
     * first.
     */
    private static void png(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private SinglePhotoEffectActivity open() throws Exception {
        return start().get();
    }

    private ActivityController<SinglePhotoEffectActivity> start() throws Exception {
        File picture = new File(app.getCacheDir(), "picture.png");
        png(picture, 64);
        // The Sticker/stiker folder is created before setup(), so it already exists under files
        // when the activity starts.
        new File(app.getFilesDir(), "Sticker/stiker").mkdirs();
        Intent intent = new Intent(app, SinglePhotoEffectActivity.class).putExtra("processedImagePath", picture.getPath());
        // The intent's processedImagePath extra points at the PNG written just above; setup() runs
        // create through resume.
        return Robolectric.buildActivity(SinglePhotoEffectActivity.class, intent).setup();
    }

    @Test
    public void aTappedStickerCategoryListsItsStickers() throws Exception {
        // The hearts category holds one sticker, s1.png, and a thumb.png; the expected list has
        // only s1, so thumb.png must not be listed as a sticker.
        File sticker = new File(app.getFilesDir(), "Sticker/hearts/s1.png");
        png(sticker, 8);
        png(new File(sticker.getParentFile(), "thumb.png"), 8);
        SinglePhotoEffectActivity activity = open();
        tap(activity.findViewById(R.id.llStrickers));
        shadowOf(Looper.getMainLooper()).idle();

        // The row is found by searching for a categoryName containing /hearts/ rather than by a
        // fixed index, since other category folders may also be listed.
        int row = activity.stickerCategories.indexOf(activity.stickerCategories.stream()
                .filter(category -> category.categoryName.contains("/hearts/")).findFirst().get());
        activity.stickerCategoryList.findViewHolderForAdapterPosition(row).itemView.performClick();

        assertEquals(Arrays.asList(sticker.getAbsolutePath()), activity.stickerFiles);
        assertEquals(1, activity.stickerList.getAdapter().getItemCount());

        // the panel's More button itself, as a finger touches it
        tap(activity.stickerMoreLayout.getChildAt(0));
        assertEquals(StickerStoreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * NATIVE graphics mode decodes real pixels, so the overlay's bitmaps actually exist for the
     * check below.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aThemeFrameLargerThanTheFirstIsShownAndSoAreTheFramesAfterIt() throws Exception {
        // The frames measure 16, 32 and 16 pixels, so the second frame is larger than the first.
        File theme = new File(app.squareDir, "odd_frames");
        png(new File(theme, "thumb.png"), 8);
        png(new File(theme, "d001.png"), 16);
        png(new File(theme, "d002.png"), 32);
        png(new File(theme, "d003.png"), 16);
        SinglePhotoEffectActivity activity = open();
        LinearLayout thumbs = activity.findViewById(R.id.effectLayout);
        // The theme's thumbnail is picked by the theme's index in themeNames, the same index as
        // its child in effectLayout.
        tap(thumbs.getChildAt(activity.themeNames.indexOf("odd_frames")).findViewById(R.id.effectItem));

        ImageView overlay = activity.findViewById(R.id.ivOverlay);
        // Over three ticks 50 ms apart, the overlay must always hold a non-null bitmap, including
        // after the larger frame.
        for (int tick = 1; tick <= 3; tick++) {
            Drawable shown = overlay.getDrawable();
            assertTrue("tick " + tick, shown != null && ((BitmapDrawable) shown).getBitmap() != null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void saveMakesAnMp4FromThePictureAndTheDefaultMusicAndOpensThePreview() throws Exception {
        // the bundled track is 3.06 s long
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3060, 0));
        // The check that follows expects red_love_square to be the preselected theme.
        SinglePhotoEffectActivity activity = open();
        assertEquals("red_love_square", activity.themes.get(activity.selectedTheme).name);
        // This loop sleeps without idling the looper, so it waits up to 10 s of real time for the
        // default track to be selected.
        long end = System.currentTimeMillis() + 10000;
        while (app.selectedMusic == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();

        tap(activity.findViewById(R.id.iv_next_done));
        // The save dialog must be showing right after the tap.
        assertTrue(activity.saveDialog.isShowing());

        Intent preview = null;
        // For up to 60 s, the loop idles every 100 ms until the activity has started a screen.
        end = System.currentTimeMillis() + 60000;
        while (preview == null && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            preview = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(preview);
        assertEquals(VideoPreviewPlayActivity.class.getName(), preview.getComponent().getClassName());
        File video = new File(preview.getStringExtra("filepath"));
        // The mp4 must land directly in app.outputDir and be non-empty.
        assertEquals(app.outputDir, video.getParentFile());
        assertTrue(video.getName().endsWith(".mp4") && video.length() > 0);
    }

    @Test
    public void aNewTrackAndLeavingTheScreenLeaveNoPlayerOrPlaybackLoopBehind() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3060, 0));
        ActivityController<SinglePhotoEffectActivity> controller = start();
        SinglePhotoEffectActivity activity = controller.get();
        long end = System.currentTimeMillis() + 10000;
        while (app.selectedMusic == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The player holding the default track, which must already be playing.
        MediaPlayer defaultTrack = activity.player;
        assertTrue(defaultTrack.isPlaying());

        tap(activity.findViewById(R.id.ibAddMusic));
        Intent musicScreen = shadowOf(activity).getNextStartedActivity();
        // This simulates the music screen returning RESULT_OK with result=true; the old player
        // must then be released, which the shadow reports as State.END.
        shadowOf(activity).receiveResult(musicScreen, Activity.RESULT_OK, new Intent().putExtra("result", true));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(defaultTrack).getState());

        // Tapping the preview area starts playback on a new player.
        tap(activity.findViewById(R.id.effectPreviewLayout));
        MediaPlayer newTrack = activity.player;
        assertTrue(newTrack.isPlaying());
        // After pause, stop and destroy, no playbackTask callback may remain queued on the
        // handler, and the new player must be released.
        controller.pause().stop().destroy();
        assertFalse(activity.handler.hasCallbacks(activity.playbackTask));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(newTrack).getState());
    }

    @Test
    public void saveWithASongNoLongerStoredClosesTheSaveDialog() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3060, 0));
        SinglePhotoEffectActivity activity = open();
        long end = System.currentTimeMillis() + 10000;
        while (app.selectedMusic == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting the chosen song file means the save must run without it.
        new File(app.selectedMusic.path).delete();

        tap(activity.findViewById(R.id.iv_next_done));
        end = System.currentTimeMillis() + 30000;
        // For up to 30 s, the loop idles every 100 ms until the save dialog closes.
        while (activity.saveDialog.isShowing() && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(!activity.saveDialog.isShowing());
    }
}
