/*
 * Drives the multi-photo slideshow editor end to end under Robolectric with native graphics. setUp
 * writes three solid red, green and blue JPEGs and registers them in the application's shared path
 * lists. Each test then opens the editor, either through ReArrangePhotosActivity's Next or
 * directly through startFromCopies, and works its panels. Rendering runs on the activity's
 * renderExecutor, so start and pickTransition block on that executor and then drain the main
 * looper before asserting. Exports are checked by running the ffmpeg binary on the output file and
 * reading either its log text or raw RGB24 frames at byte offsets computed from the frame size.
 */
package com.alsadex.with.music.activitiess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static launch.UserTouch.tap;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.alsadex.with.music.CategoryMusic.MusicTabActivity;
import com.alsadex.with.music.MyApplication;
import com.alsadex.with.music.modelss.MusicData;
import com.alsadex.with.music.photoanimation.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.manager.AppPreferences;

/**
 * The slideshow editor over three photos (red, green, blue; 64 px frames), reached from
 * ReArrange's Next; FFmpeg runs through the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MultiplePhotosActivityTest {
    /**
     * Used as the target width and height and as the photo size, so a raw export frame is SIZE
     * rows of SIZE pixels at 3 bytes each; every pixel offset below depends on this.
     */
    private static final int SIZE = 64;

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        // Set before any activity is built so that rendering and export produce 64 by 64 frames,
        // which is what the offset arithmetic assumes.
        MyApplication.instance.targetWidth = SIZE;
        MyApplication.instance.targetHeight = SIZE;
        // stickerItems is static and outlives a single test, so it is cleared here to keep the
        // sticker test's count at exactly what that test adds.
        AppPreferences.stickerItems.clear();
        for (int color : new int[]{Color.RED, Color.GREEN, Color.BLUE}) {
            // Naming each file after the list's current size gives the three photos distinct files
            // within one setUp.
            File photo = new File(temp.getRoot(), "photo" + MyApplication.instance.imagePaths.size() + ".jpg");
            Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // At JPEG quality 95 the colours stay near pure, which the later "> 180" and "<
                // 80" channel thresholds rely on.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
            // Both lists get the same path; startFromCopies later reads imagePaths back to fill
            // selectedClips.
            MyApplication.instance.imagePaths.add(photo.getAbsolutePath());
            MyApplication.instance.videoPaths.add(photo.getAbsolutePath());
        }
    }

    @Test
    public void fromReArrangesNextTheSlideshowIsExportedWithTheTransitionAndMusic() throws Exception {
        // setup() takes the activity through create, start and resume, so its views are ready to
        // tap.
        ReArrangePhotosActivity reArrange = Robolectric.buildActivity(ReArrangePhotosActivity.class).setup().get();
        tap(reArrange.findViewById(R.id.iv_next));
        // The next screen may open only after work on other threads, so waitForStart polls instead
        // of reading the started intent once.
        Intent next = waitForStart(reArrange);
        assertEquals(MultiplePhotosActivity.class.getName(), next.getComponent().getClassName());
        MultiplePhotosActivity activity = start(next);
        // All three photos from setUp must have reached the editor.
        assertEquals(3, activity.selectedImages.size());

        // transition 24: a circle of the next photo grows from the centre
        pickTransition(activity, 24);
        File song = new File(temp.getRoot(), "song.mp3");
        // ffmpeg's lavfi sine source writes a 3-second 440 Hz tone as an MP3, giving the export a
        // clearly audible track to detect later.
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:duration=3", song.getPath());
        tap(activity.findViewById(R.id.ll_ibAddMusic_click));
        // Draining the looper lets any start posted by the click be recorded before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MusicTabActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        MusicData music = new MusicData();
        music.path = song.getAbsolutePath();
        MyApplication.instance.selectedMusic = music;
        // Simulates the music picker returning with request code 101 and "result" true;
        // selectedMusic is set first so the picked song is already in place when the result
        // arrives.
        activity.onActivityResult(101, Activity.RESULT_OK, new Intent().putExtra("result", true));
        tap(activity.findViewById(R.id.ll_next_done));
        Intent preview = waitForStart(activity);

        assertEquals(AddEffectInVideoActivity.class.getName(), preview.getComponent().getClassName());
        File output = new File(preview.getStringExtra("videoPath"));
        // The exported file must be written directly into outputDir.
        assertEquals(MyApplication.instance.outputDir, output.getParentFile());
        // "-f null -" decodes the whole file and writes nothing to stdout, so the helper returns
        // ffmpeg's log, which holds the stream and duration lines.
        String info = new String(ffmpeg("-i", output.getPath(), "-f", "null", "-"));
        assertTrue(info, info.contains("Audio: aac") && info.contains("Video: h264"));
        // Checks the export length down to the tenth of a second, that is 5.0 to 5.09 seconds.
        assertTrue(info, info.contains("Duration: 00:00:05.0"));
        // the picked song (a loud tone), not the silent default track
        String volume = new String(ffmpeg("-i", output.getPath(), "-af", "volumedetect", "-vn", "-f", "null", "-"));
        // volumedetect writes a "max_volume: X dB" line to the log; a peak above -40 dB shows the
        // tone was mixed in rather than a silent track.
        java.util.regex.Matcher max = java.util.regex.Pattern.compile("max_volume: (-?[0-9.]+) dB").matcher(volume);
        assertTrue(volume, max.find() && Double.parseDouble(max.group(1)) > -40);
        // frame 6 of the first pair: green (the second photo) in the centre, red in the corner
        byte[] frame = ffmpeg("-i", output.getPath(), "-vf", "select=eq(n\\,6)", "-frames:v", "1",
                "-f", "rawvideo", "-pix_fmt", "rgb24", "-");
        // Byte offset of the centre pixel (32, 32): (32 * 64 + 32) * 3 = 6240.
        int centre = ((SIZE / 2) * SIZE + SIZE / 2) * 3;
        // Byte offset of the pixel (4, 4) near the top-left corner: (4 * 64 + 4) * 3 = 780.
        int corner = (4 * SIZE + 4) * 3;
        // Byte +1 is green and byte +0 is red, so the centre must be strongly green and hardly
        // red.
        assertTrue((frame[centre + 1] & 0xff) > 180 && (frame[centre] & 0xff) < 80);
        // The corner must still be strongly red and hardly green.
        assertTrue((frame[corner] & 0xff) > 180 && (frame[corner + 1] & 0xff) < 80);
    }

    @Test
    public void theRenderedSlideshowPlaysInThePreviewAndATapPausesIt() throws Exception {
        MultiplePhotosActivity activity = startFromCopies();

        // Rendering finishes inside startFromCopies, so the frame list is already full here.
        assertEquals(44, activity.frameItems.size());
        assertFalse(activity.isStopped);
        assertNotNull(activity.previewImage.getDrawable());
        // The preview has already moved on from position 0, which shows playback started by
        // itself.
        assertEquals(1, activity.playbackPosition);
        // A tap on the preview area pauses playback and brings up the play button.
        tap(activity.findViewById(R.id.previewLayout));
        assertTrue(activity.isStopped);
        assertEquals(View.VISIBLE, activity.playPauseButton.getVisibility());
    }

    @Test
    public void pickingATransitionRendersTheFramesAgainWithIt() throws Exception {
        MultiplePhotosActivity activity = startFromCopies();

        // transition 44: a rectangle of the next photo grows from the centre
        pickTransition(activity, 44);

        // Picking a specific transition stores its number and switches off random selection.
        assertEquals(44, activity.selectedEffect);
        assertFalse(activity.isRandomEffect);
        assertEquals(44, activity.frameItems.size());
        // Frame 11 falls inside the first photo pair's transition: the growing rectangle has put
        // green at the centre while the pixel at (2, 2) is still red.
        Bitmap middle = BitmapFactory.decodeFile(activity.frameItems.get(11).path);
        assertTrue(Color.green(middle.getPixel(SIZE / 2, SIZE / 2)) > 180);
        assertTrue(Color.red(middle.getPixel(2, 2)) > 180);
    }

    @Test
    public void aFrameAndAThemeArePlacedOverThePreview() throws Exception {
        // The theme folder has a thumbnail and two d-numbered overlay frames; the images are blank
        // 8 by 8 PNGs because only their presence and names are checked.
        File theme = new File(AppPreferences.getInstance().getEffectDir(), "hearts");
        theme.mkdirs();
        for (String name : new String[]{"thumb.png", "d001.png", "d002.png"}) {
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(new File(theme, name))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        MultiplePhotosActivity activity = startFromCopies();

        // Row 1 of the frame panel is picked; the selected flag on that row and a non-null
        // frameBitmap show that the pick took effect.
        click((RecyclerView) activity.framePanel, 1);
        assertNotNull(activity.frameBitmap);
        assertTrue(activity.frameAdapter.selectModels.get(1).selected);
        // The row is looked up by the folder's position in themeFolders, so the test does not
        // depend on how many other themes are listed.
        int row = Arrays.asList(activity.themeFolders).indexOf(theme.getAbsoluteFile());
        click((RecyclerView) activity.themePanel, row);
        assertEquals("hearts", AppPreferences.get().selectedTheme);
        // themeFiles holds the d-numbered frames in name order and leaves out thumb.png.
        assertEquals(Arrays.asList(new File(theme, "d001.png").getAbsolutePath(), new File(theme, "d002.png").getAbsolutePath()),
                activity.themeFiles);
        assertEquals(View.VISIBLE, activity.overlayView.getVisibility());
    }

    @Test
    public void aSlideDurationSetsThePaceOfThePreview() throws Exception {
        MultiplePhotosActivity activity = startFromCopies();

        // Row 0 of the duration panel sets the pace to one second per slide.
        click((RecyclerView) activity.durationPanel, 0);

        assertEquals(1.0f, activity.slideDuration, 0f);
        assertEquals(45, activity.frameDelay);
        // The counter must show the slideshow's new total length at this pace.
        assertEquals("00:02", activity.counterText.getText().toString());
        assertFalse(activity.isDefaultDuration);
    }

    @Test
    public void aStickerAndATextArePlacedOverThePreviewAndASquareStickerStaysSquareInTheExport() throws Exception {
        // A one-file sticker pack under the app's files directory, in the folder layout the editor
        // reads its stickers from.
        File pack = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Sticker/stiker");
        pack.mkdirs();
        // The sticker is square (96 by 96) and solid yellow, so its extent in the export can be
        // measured on both axes.
        Bitmap bitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.YELLOW);
        File sticker = new File(pack, "s1.png");
        try (FileOutputStream out = new FileOutputStream(sticker)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MultiplePhotosActivity activity = startFromCopies();

        // The editor must list the pack's single PNG when it opens.
        assertEquals(Arrays.asList(sticker.getAbsolutePath()), activity.stickerFiles);
        click((RecyclerView) activity.findViewById(R.id.rvselect_strickers), 0);
        // A 40 by 20 bitmap is put in the static field the text screen hands over, then a result
        // with request code 5555 is delivered as if that screen had returned.
        TextAddingActivity.screenshotBitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        activity.onActivityResult(5555, Activity.RESULT_OK, new Intent());

        // One view for the sticker and one for the text.
        assertEquals(2, activity.stickerContainer.getChildCount());
        assertEquals(2, AppPreferences.stickerItems.size());
        // The text, added last, must be the current sticker and the second entry in the shared
        // list.
        assertEquals(activity.currentStickerView, AppPreferences.stickerItems.get(1).view);

        // the yellow sticker in the first frame is as wide as it is high
        shadowOf(Looper.getMainLooper()).idle();
        tap(activity.findViewById(R.id.ll_next_done));
        String video = waitForStart(activity).getStringExtra("videoPath");
        byte[] frame = ffmpeg("-i", video, "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-");
        // width counts yellow pixels along the middle row at byte offset (32 * 64 + i) * 3; height
        // counts them down the middle column at offset (i * 64 + 32) * 3.
        int width = 0, height = 0;
        for (int i = 0; i < SIZE; i++) {
            width += isYellow(frame, (SIZE / 2 * SIZE + i) * 3) ? 1 : 0;
            height += isYellow(frame, (i * SIZE + SIZE / 2) * 3) ? 1 : 0;
        }
        // More than 10 pixels shows the sticker was drawn at all; a difference of at most 2 allows
        // for blending at its edges while still catching a stretched sticker.
        assertTrue(width + "x" + height, width > 10 && Math.abs(width - height) <= 2);
    }

    @Test
    public void aPortraitSlideshowIsExported9by16WithThePortraitThemeAndOpensThePreview() throws Exception {
        // The portrait flow starts here: Slideshow opens the ratio dialog, where Portrait and then
        // Continue are chosen.
        ChooseAppOptionActivity choose = Robolectric.buildActivity(ChooseAppOptionActivity.class).setup().get();
        tap(choose.findViewById(R.id.txtSlideshow));
        shadowOf(Looper.getMainLooper()).idle();
        tap(choose.ratioDialog.getDialog().findViewById(R.id.layoutPortrait));
        tap(choose.ratioDialog.getDialog().findViewById(R.id.txtContinue));
        // The screen started by Continue is taken off the queue and dropped; the test builds
        // ReArrangePhotosActivity itself.
        shadowOf(choose).getNextStartedActivity();
        // a pack the store downloaded in portrait
        File hearts = new File(AppPreferences.getInstance().getEffectsDir(), "hearts");
        hearts.mkdirs();
        // A 72 by 72 target; the export must come out at 72 by 128.
        MyApplication.instance.targetWidth = MyApplication.instance.targetHeight = 72;
        ReArrangePhotosActivity reArrange = Robolectric.buildActivity(ReArrangePhotosActivity.class).setup().get();
        tap(reArrange.findViewById(R.id.iv_next));
        MultiplePhotosActivity activity = start(waitForStart(reArrange));

        // themeFolders must be exactly the downloaded pack followed by the red_love_portrait
        // folder beside it, in this order.
        assertEquals(Arrays.asList(hearts, new File(hearts.getParentFile(), "red_love_portrait")), Arrays.asList(activity.themeFolders));
        // Row 1 selects red_love_portrait.
        click((RecyclerView) activity.themePanel, 1);
        tap(activity.findViewById(R.id.ll_next_done));
        Intent preview = waitForStart(activity);

        // In this flow the export opens VideoPreviewPlayActivity, and the path comes in the
        // "filepath" extra instead of "videoPath".
        assertEquals(VideoPreviewPlayActivity.class.getName(), preview.getComponent().getClassName());
        String output = preview.getStringExtra("filepath");
        // ffmpeg's stream line must show 72 by 128 with square pixels and a 9:16 display ratio.
        assertTrue(new String(ffmpeg("-i", output, "-f", "null", "-")).contains("72x128 [SAR 1:1 DAR 9:16]"));
        // the theme's red border over the black band above the photo
        byte[] frame = ffmpeg("-i", output, "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-");
        // Row 20, column 1: (20 * 72 + 1) * 3 = 4323, on the theme's border; column 36: (20 * 72 +
        // 36) * 3 = 4428, in the band's middle.
        int edge = (20 * 72 + 1) * 3;
        int inside = (20 * 72 + 36) * 3;
        // The border pixel must be red, and the pixel inside the band dark.
        assertTrue((frame[edge] & 0xff) > 150 && (frame[edge + 1] & 0xff) < 100);
        assertTrue((frame[inside] & 0xff) < 60);
    }

    /**
     * Yellow here means strong red and green with little blue; i is the offset of the pixel's red
     * byte.
     */
    private static boolean isYellow(byte[] rgb, int i) {
        return (rgb[i] & 0xff) > 180 && (rgb[i + 1] & 0xff) > 180 && (rgb[i + 2] & 0xff) < 100;
    }

    @Test
    public void aTappedStickerCategoryListsItsStickers() throws Exception {
        // Two sticker categories, "hearts" (a thumbnail plus one sticker) and "stiker" (one
        // sticker); the images are blank because only their paths are checked.
        File root = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Sticker");
        File sticker = new File(root, "stiker/s1.png");
        for (File file : new File[]{new File(root, "hearts/thumb.png"), new File(root, "hearts/h1.png"), sticker}) {
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        MultiplePhotosActivity activity = startFromCopies();
        tap(activity.findViewById(R.id.llStrickers));
        shadowOf(Looper.getMainLooper()).idle();

        // the categories in name order: hearts (open at first), stiker
        ((RecyclerView) activity.findViewById(R.id.rvcat_strickers)).findViewHolderForAdapterPosition(1).itemView.performClick();

        // After the second category is tapped, the list shows only the "stiker" file.
        assertEquals(Arrays.asList(sticker.getAbsolutePath()), activity.stickerFiles);
    }

    @Test
    public void theEffectAndStickerStoresOpen() throws Exception {
        MultiplePhotosActivity activity = startFromCopies();

        // Idling lets the click start the effect store, which is started for a result.
        tap(activity.findViewById(R.id.llMoreEffect));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(EffectStoreActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // The sticker panel is opened first, because the store button is tapped from inside it.
        tap(activity.findViewById(R.id.llStrickers));
        tap(activity.findViewById(R.id.stickerMore));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(StickerStoreActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void backAsksAndYesLeavesForTheMainScreen() throws Exception {
        MultiplePhotosActivity activity = startFromCopies();

        // Back asks for confirmation first; the positive button on the latest dialog is the "yes".
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Confirming sets isExiting, finishes the activity and starts the main screen.
        assertTrue(activity.isExiting);
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the editor as PhotoCopyTask leaves it: the copies listed in selectedClips. */
    private MultiplePhotosActivity startFromCopies() throws Exception {
        // Each photo path from setUp is wrapped as a gallery.ImageItem and added to selectedClips.
        for (String path : MyApplication.instance.imagePaths) {
            gallery.ImageItem item = new gallery.ImageItem();
            item.path = path;
            MyApplication.instance.selectedClips.add(item);
        }
        // A plain intent with no extras; the editor reads its photos from the shared lists.
        return start(new Intent(RuntimeEnvironment.getApplication(), MultiplePhotosActivity.class));
    }

    private static MultiplePhotosActivity start(Intent intent) throws Exception {
        // Creates, starts and resumes the activity, then waits for its first render to finish.
        MultiplePhotosActivity activity = Robolectric.buildActivity(MultiplePhotosActivity.class, intent).setup().get();
        waitForRender(activity);
        return activity;
    }

    private static void waitForRender(MultiplePhotosActivity activity) throws Exception {
        // get() returns once the executor has run this empty task, by which point rendering queued
        // earlier is expected to be done; the looper drain then delivers whatever it posted to the
        // main thread.
        activity.renderExecutor.submit(new Runnable() {
            @Override
            public void run() {
            }
        }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the transition panel and taps the row of the given effect number. */
    private static void pickTransition(MultiplePhotosActivity activity, int effect) throws Exception {
        tap(activity.findViewById(R.id.llTransition));
        // The row is the position of the effect number, as a string, within themeIds.
        click((RecyclerView) activity.transitionPanel, Arrays.asList(AppPreferences.get().themeIds).indexOf(String.valueOf(effect)));
        // A new transition renders the frames again on the executor, so the wait is repeated.
        waitForRender(activity);
    }

    /** Lays the list out wide enough for every row and taps the given row. */
    private static void click(RecyclerView list, int position) {
        // The list is made visible and laid out 100000 pixels wide so that a horizontal list binds
        // every row; without a layout, findViewHolderForAdapterPosition returns null.
        list.setVisibility(View.VISIBLE);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100000, 2000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // Rows that contain a frameItemLayout take the click on that inner view; any other row is
        // clicked directly.
        View inner = row.findViewById(R.id.frameItemLayout);
        (inner != null ? inner : row).performClick();
    }

    /** The next screen the activity starts, waiting for work on other threads (up to a minute). */
    static Intent waitForStart(Activity activity) throws InterruptedException {
        // 600 tries at 100 ms each gives up after about a minute.
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so each call yields the next
            // one started.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no screen opened");
    }

    /** Runs /usr/bin/ffmpeg; returns what it wrote to stdout, or its log when stdout is empty. */
    static byte[] ffmpeg(String... args) throws Exception {
        // "-y" overwrites existing output files such as song.mp3, and "-nostats" keeps progress
        // lines out of the log.
        List<String> command = new ArrayList<>(Arrays.asList("/usr/bin/ffmpeg", "-y", "-nostats"));
        command.addAll(Arrays.asList(args));
        // stderr goes to a temporary file so ffmpeg cannot block on a full error pipe while stdout
        // is being read.
        File log = File.createTempFile("ffmpeg", ".log");
        Process process = new ProcessBuilder(command).redirectError(log).start();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        InputStream in = process.getInputStream();
        byte[] buffer = new byte[65536];
        int n;
        // Reads stdout until end of stream, which comes when ffmpeg exits or closes it.
        while ((n = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, n);
        }
        process.waitFor();
        // Commands that write to "-" return the raw bytes; commands that print only information
        // return the log.
        return bytes.size() > 0 ? bytes.toByteArray() : java.nio.file.Files.readAllBytes(log.toPath());
    }
}
