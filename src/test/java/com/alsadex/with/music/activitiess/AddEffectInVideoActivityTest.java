/*
 * Exercises the video effect screen end to end. setUp encodes a 2 s blue clip with ffmpeg,
 * registers its duration with Robolectric's metadata shadow, builds a red half-clear effect, and
 * creates a sticker pack with one sticker. start() launches the activity with the clip's path.
 * Export tests press Done, wait for the preview intent with waitForStart, and decode the output
 * with ffmpeg to check pixels, audio streams or duration. Other tests call onActivityResult
 * directly with request codes 100, 101 and 5555, and read state on the activity,
 * MyApplication.instance and AppPreferences.
 */
package com.alsadex.with.music.activitiess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static launch.UserTouch.tap;
import static com.alsadex.with.music.activitiess.MultiplePhotosActivityTest.waitForStart;
import static com.alsadex.with.music.activitiess.MultiplePhotosActivityTest.ffmpeg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;

import com.alsadex.with.music.MyApplication;
import com.alsadex.with.music.CategoryMusic.MusicTabActivity;
import com.alsadex.with.music.modelss.MusicData;
import com.alsadex.with.music.photoanimation.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.manager.AppPreferences;

/**
 * The video effect screen over a real 2 s video (blue), with a test effect whose frames are red on
 * their left half and clear on the right, and one sticker pack; FFmpeg runs through the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddEffectInVideoActivityTest {
    /**
     * Deletes the clip, songs and other files it holds after each test.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private File video;
    private File sticker;

    @Before
    public void setUp() throws Exception {
        // selectedMusic and the static selectedPosition carry from test to test, so both are reset
        // before each one.
        MyApplication.instance.selectedMusic = null;
        AddEffectInVideoActivity.selectedPosition = 0;
        video = new File(temp.getRoot(), "clip.mp4");
        // Encodes 320x320 solid blue for 2 s as H.264 in yuv420p, so the file is a standard
        // decodable video.
        ffmpeg("-f", "lavfi", "-i", "color=c=blue:s=320x320:d=2", "-pix_fmt", "yuv420p", "-c:v", "libx264", video.getPath());
        // Robolectric's retriever does not read the file. The duration must be registered for this
        // exact path, in milliseconds as text.
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        // Builds the effect folder red_love_square, whose opaque red left half is what the save
        // test expects to see over the blue.
        makeEffect("red_love_square", "red");
        // A sticker pack is a folder under files/Sticker. This pack, "stiker", gets a thumb.png
        // and one sticker, s1.png. The sticker test expects only s1.png in the list, so thumb.png
        // is not listed.
        File pack = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Sticker/stiker");
        pack.mkdirs();
        ffmpeg("-f", "lavfi", "-i", "color=c=green:s=32x32", "-frames:v", "1", new File(pack, "thumb.png").getPath());
        sticker = new File(pack, "s1.png");
        ffmpeg("-f", "lavfi", "-i", "color=c=yellow:s=32x32", "-frames:v", "1", sticker.getPath());
    }

    @Test
    public void saveExportsTheVideoUnderTheEffectAndOpensThePreview() throws Exception {
        AddEffectInVideoActivity activity = start();

        tap(activity.findViewById(R.id.ll_next_done));
        Intent preview = waitForStart(activity);

        assertEquals(VideoPreviewPlayActivity.class.getName(), preview.getComponent().getClassName());
        File output = new File(preview.getStringExtra("filepath"));
        // The export must be written straight into MyApplication.instance.outputDir.
        assertEquals(MyApplication.instance.outputDir, output.getParentFile());
        // The left half of the frame is the effect's red, the right half the video's blue.
        byte[] frame = ffmpeg("-i", output.getPath(), "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-");
        // rgb24 uses 3 bytes per pixel, and the offsets assume a 720-pixel-wide frame. Row 360,
        // column 100 gives (259200 + 100) * 3 = 777900. Column 620 gives 779460. Byte 0 of a pixel
        // is red and byte 2 is blue.
        int left = (360 * 720 + 100) * 3;
        int right = (360 * 720 + 620) * 3;
        // Column 100 lies in the left half, so it must be red: red above 200 and blue below 80.
        // Column 620 must be the video's blue.
        assertTrue((frame[left] & 0xff) > 200 && (frame[left + 2] & 0xff) < 80);
        assertTrue((frame[right] & 0xff) < 80 && (frame[right + 2] & 0xff) > 200);
    }

    @Test
    public void theChosenMusicGoesIntoTheExport() throws Exception {
        File song = new File(temp.getRoot(), "song.mp3");
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:duration=3", song.getPath());
        // Registers a 3000 ms duration and no preparation delay, so Robolectric's MediaPlayer can
        // prepare this path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        AddEffectInVideoActivity activity = start();

        tap(activity.findViewById(R.id.ll_ibAddMusic_click));
        // The music button must start MusicTabActivity. The pick is then simulated by setting
        // selectedMusic and delivering request 101 with a true "result" extra.
        Intent musicPick = shadowOf(activity).getNextStartedActivity();
        assertEquals(MusicTabActivity.class.getName(), musicPick.getComponent().getClassName());
        MusicData music = new MusicData();
        music.path = song.getAbsolutePath();
        MyApplication.instance.selectedMusic = music;
        activity.onActivityResult(101, Activity.RESULT_OK, new Intent().putExtra("result", true));
        tap(activity.findViewById(R.id.ll_next_done));
        Intent preview = waitForStart(activity);

        // Decoding into the null muxer writes no file. The returned text must list an AAC audio
        // stream, and assertTrue prints the whole text if it does not.
        String streams = new String(ffmpeg("-i", preview.getStringExtra("filepath"), "-f", "null", "-"));
        assertTrue(streams, streams.contains("Audio: aac"));
    }

    @Test
    public void anOggSongGoesIntoTheExportToo() throws Exception {
        File song = new File(temp.getRoot(), "song.ogg");
        // The Vorbis ogg is set as selectedMusic before start, with no MediaPlayer info registered
        // and no onActivityResult call.
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:duration=3", "-c:a", "libvorbis", song.getPath());
        MyApplication.instance.selectedMusic = new MusicData();
        MyApplication.instance.selectedMusic.path = song.getAbsolutePath();
        AddEffectInVideoActivity activity = start();

        tap(activity.findViewById(R.id.ll_next_done));
        Intent preview = waitForStart(activity);

        String streams = new String(ffmpeg("-i", preview.getStringExtra("filepath"), "-f", "null", "-"));
        assertTrue(streams, streams.contains("Audio: aac"));
    }

    @Test
    public void aSongThatCannotBeReadClosesTheProgressDialog() throws Exception {
        File song = temp.newFile("song.mp3");
        // A file named .mp3 whose bytes are plain text, so no decoder can read it.
        Files.write(song.toPath(), "not a song".getBytes());
        MyApplication.instance.selectedMusic = new MusicData();
        MyApplication.instance.selectedMusic.path = song.getAbsolutePath();
        AddEffectInVideoActivity activity = start();

        tap(activity.findViewById(R.id.ll_next_done));
        // Polls at most 300 times, 100 ms apart (about 30 s). Each pass idles the main looper so
        // posted dialog work runs, and the loop stops as soon as the dialog is hidden.
        for (int i = 0; i < 300 && activity.progressDialog.isShowing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(!activity.progressDialog.isShowing());
    }

    @Test
    public void anEffectFromTheStorePlaysOverTheVideo() throws Exception {
        // Adds a second, white effect folder, "sparkle", next to red_love_square.
        File sparkle = makeEffect("sparkle", "white");
        AddEffectInVideoActivity activity = start();

        // Request 100 carries "Sparkle" with a capital S, while the folder is "sparkle". The test
        // expects index 1 to be selected and sparkle's d001.png to be the first frame.
        activity.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("result", "Sparkle"));

        assertEquals(1, AddEffectInVideoActivity.selectedPosition);
        assertEquals(new File(sparkle, "d001.png").getAbsolutePath(), activity.effectFrames.get(0));
    }

    @Test
    public void tappingAnEffectThumbPlaysThatEffect() throws Exception {
        makeEffect("sparkle", "white");
        AddEffectInVideoActivity activity = start();

        // Opens the effect strip, then taps the second thumb's effectItem.
        tap(activity.findViewById(R.id.ll_ivoverlay_click));
        tap(activity.effectLayout.getChildAt(1).findViewById(R.id.effectItem));

        assertEquals(1, AddEffectInVideoActivity.selectedPosition);
        assertEquals("sparkle", AppPreferences.getInstance().selectedEffect);
        // Only the tapped thumb shows its check: index 1 is visible and index 0 is gone.
        assertEquals(View.VISIBLE, activity.effectLayout.getChildAt(1).findViewById(R.id.imgCheck).getVisibility());
        assertEquals(View.GONE, activity.effectLayout.getChildAt(0).findViewById(R.id.imgCheck).getVisibility());
    }

    @Test
    public void aPickedStickerIsPlacedOverTheVideoAndStaysSquareInTheExport() throws Exception {
        AddEffectInVideoActivity activity = start();

        // The sticker button must show the panel and list the default pack's one sticker.
        tap(activity.findViewById(R.id.llStrickers));
        assertEquals(View.VISIBLE, activity.stickerPanel.getVisibility());
        assertEquals(Arrays.asList(sticker.getAbsolutePath()), activity.stickerAdapter.paths);
        tap(activity.stickerRecycler.findViewHolderForAdapterPosition(0).itemView);

        assertEquals(1, activity.stickerContainer.getChildCount());
        // AppPreferences.stickerItems is static, so it also holds what the exporter reads after
        // the pick.
        assertEquals(1, AppPreferences.stickerItems.size());
        tap(activity.findViewById(R.id.ll_next_done));
        Intent preview = waitForStart(activity);
        // the bounds of the sticker's yellow in the first frame
        byte[] frame = ffmpeg("-i", preview.getStringExtra("filepath"), "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-");
        // left and top start at 720 and right and bottom at -1, so the first yellow pixel sets all
        // four. With no yellow at all, right - left stays -721 and the width check fails.
        int left = 720, right = -1, top = 720, bottom = -1;
        for (int i = 0; i < 720 * 720; i++) {
            // Yellow means red and green above 200 and blue below 80.
            if ((frame[i * 3] & 0xff) > 200 && (frame[i * 3 + 1] & 0xff) > 200 && (frame[i * 3 + 2] & 0xff) < 80) {
                // Pixel index i maps to column i % 720 and row i / 720. For example, i = 7205 is
                // column 5, row 10.
                left = Math.min(left, i % 720);
                right = Math.max(right, i % 720);
                top = Math.min(top, i / 720);
                bottom = Math.max(bottom, i / 720);
            }
        }
        assertTrue(right - left > 20);
        // The sticker must be more than 20 pixels wide, and its height must be within 4 pixels of
        // its width.
        assertEquals(right - left, bottom - top, 4);
    }

    @Test
    public void theDefaultSongIsLoopedToTheVideosLength() throws Exception {
        // the editor's default song (3.06 s) under a 5 s video
        video = new File(temp.getRoot(), "long.mp4");
        // Overrides the 2 s clip from setUp with a 5 s clip and registers 5000 ms for it.
        ffmpeg("-f", "lavfi", "-i", "color=c=blue:s=320x320:d=5", "-pix_fmt", "yuv420p", "-c:v", "libx264", video.getPath());
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        File song = temp.newFile("temp.mp3");
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw._2)) {
            Files.copy(in, song.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        MyApplication.instance.selectedMusic = new MusicData();
        MyApplication.instance.selectedMusic.path = song.getAbsolutePath();
        AddEffectInVideoActivity activity = start();

        tap(activity.findViewById(R.id.ll_next_done));
        Intent preview = waitForStart(activity);

        String probe = new String(ffmpeg("-i", preview.getStringExtra("filepath"), "-f", "null", "-"));
        // Takes the first "Duration: 00:00:SS.ss" in the probe text. Above 4.9 s means the output
        // was not cut to the song's length.
        Matcher duration = Pattern.compile("Duration: 00:00:(\\d+\\.\\d+)").matcher(probe);
        assertTrue(probe, duration.find() && Double.parseDouble(duration.group(1)) > 4.9);
    }

    @Test
    public void aTappedStickerPackListsItsStickers() throws Exception {
        // A second pack, "hearts", with a thumb and one sticker, h1.png.
        File hearts = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Sticker/hearts");
        hearts.mkdirs();
        ffmpeg("-f", "lavfi", "-i", "color=c=red:s=32x32", "-frames:v", "1", new File(hearts, "thumb.png").getPath());
        ffmpeg("-f", "lavfi", "-i", "color=c=red:s=32x32", "-frames:v", "1", new File(hearts, "h1.png").getPath());
        AddEffectInVideoActivity activity = start();
        tap(activity.findViewById(R.id.llStrickers));
        // Idles the looper so the pack list is bound before its first holder is clicked.
        shadowOf(Looper.getMainLooper()).idle();

        // the packs in name order: hearts, stiker
        activity.stickerPackRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertEquals(Arrays.asList(new File(hearts, "h1.png").getAbsolutePath()), activity.stickerAdapter.paths);
    }

    @Test
    public void theTextFromTheTextScreenIsPlacedOverTheVideo() {
        AddEffectInVideoActivity activity = start();
        // TextAddingActivity.screenshotBitmap is static and must be set before request 5555 is
        // delivered.
        TextAddingActivity.screenshotBitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);

        activity.onActivityResult(5555, Activity.RESULT_OK, new Intent());

        assertEquals(1, activity.stickerContainer.getChildCount());
        // The added view must be the current sticker view and the first entry in stickerItems.
        assertEquals(activity.currentStickerView, AppPreferences.stickerItems.get(0).view);
    }

    @Test
    public void aTapOnThePreviewPausesAndPlays() {
        AddEffectInVideoActivity activity = start();
        View preview = activity.findViewById(R.id.effectPreviewLayout);

        // The first click pauses (ended set, play button shown). The second resumes and hides the
        // play button.
        preview.performClick();
        assertTrue(activity.playbackState.ended);
        assertEquals(View.VISIBLE, activity.playButton.getVisibility());
        preview.performClick();
        assertEquals(false, activity.playbackState.ended);
        assertEquals(View.GONE, activity.playButton.getVisibility());
    }

    private AddEffectInVideoActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddEffectInVideoActivity.class)
                .putExtra("videoPath", video.getAbsolutePath());
        // setup() runs create, start and resume. Idling afterwards runs the work the activity
        // posted while starting.
        AddEffectInVideoActivity activity = Robolectric.buildActivity(AddEffectInVideoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** An effect folder under the square effect root: a thumb and three frames, the left half in color. */
    private static File makeEffect(String name, String color) throws Exception {
        // The folder sits under AppPreferences' effect directory and is named after the effect.
        File dir = new File(AppPreferences.getInstance().getEffectDir(), name);
        dir.mkdirs();
        ffmpeg("-f", "lavfi", "-i", "color=c=" + color + ":s=32x32", "-frames:v", "1", new File(dir, "thumb.png").getPath());
        // Frames are named d001.png to d003.png through %03d.
        for (int i = 1; i <= 3; i++) {
            // geq keeps each pixel's color and sets alpha from X. At X = 10, lt(10,32) holds,
            // giving 255. At X = 40, it gives 0. The left 32 of the 64 columns are opaque and the
            // rest clear.
            ffmpeg("-f", "lavfi", "-i", "color=c=" + color + ":s=64x64", "-vf", "format=rgba,geq=r='r(X,Y)':g='g(X,Y)':b='b(X,Y)':a='if(lt(X,32),255,0)'",
                    "-frames:v", "1", new File(dir, String.format("d%03d.png", i)).getPath());
        }
        return dir;
    }
}
