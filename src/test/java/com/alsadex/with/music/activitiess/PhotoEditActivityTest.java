/*
 * Tests for the photo edit screen. setUp writes a 40 by 40 grey PNG into croppedTempDir, puts the
 * same bitmap in AppPreferences.croppedBitmap, and sets videoPaths to two names, so that a
 * replacement at index 1 shows. open builds the screen with selectedPos 1 and flags for either the
 * multiple-photo or the single-photo flow, reporting OpenGL ES 2 first so the filter rows inflate.
 * The tests cover a filter, a bundled sticker, a text sticker and Done in both flows, including
 * when the output folder is a file and when the photo cannot be decoded.
 */
package com.alsadex.with.music.activitiess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alsadex.with.music.MyApplication;
import com.alsadex.with.music.photoanimation.R;
import com.alsadex.with.music.strickertextss.ClgSingleFingerView;

import launch.UserTouch;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import app.manager.AppPreferences;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditActivityTest {
    /**
     * Each channel is 100, so a brightness of +30 gives exactly 130.
     */
    private static final int GREY = Color.rgb(100, 100, 100);
    private File photo;

    @Before
    public void setUp() throws Exception {
        Bitmap cropped = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(GREY);
        photo = new File(MyApplication.instance.croppedTempDir, "cropped_1.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The editor is handed the same bitmap that was saved to disk.
        AppPreferences.getInstance().croppedBitmap = cropped;
        // Robolectric has no OpenGL: the GPUImage filters keep the plain thumbnail.
        MyApplication.instance.loadFilterThumbnails();
        // A mutable list, so that Done can replace its entry at index 1.
        MyApplication.instance.videoPaths = new ArrayList<>(Arrays.asList("a.jpg", "b.jpg"));
    }

    /** GPUImageView, in the filter rows, only inflates where OpenGL ES 2 is said to be there. */
    private static void openGlEs2(boolean there) {
        ConfigurationInfo info = new ConfigurationInfo();
        // reqGlEsVersion holds the major version in its upper 16 bits, so 0x20000 reports version
        // 2.0 and 0 reports none.
        info.reqGlEsVersion = there ? 0x20000 : 0;
        shadowOf((ActivityManager) MyApplication.instance.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
    }

    private PhotoEditActivity open(boolean fromMultiple) {
        Intent intent = new Intent(MyApplication.instance, PhotoEditActivity.class).putExtra("imgpath", photo.getAbsolutePath())
                .putExtra("selectedPos", 1).putExtra("isFromMultiple", fromMultiple).putExtra("isFromSingle", !fromMultiple);
        // Must be set before the screen is built, because the filter rows inflate while it is
        // created.
        openGlEs2(true);
        PhotoEditActivity edit = Robolectric.buildActivity(PhotoEditActivity.class, intent).setup().get();
        // Drains work the screen posted while starting up.
        shadowOf(Looper.getMainLooper()).idle();
        return edit;
    }

    private static RecyclerView.ViewHolder holder(RecyclerView recycler, int position) {
        // 4000 pixels wide so that a horizontal list binds the requested row; without a layout the
        // holder lookup returns null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 4000, 600);
        return recycler.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void aFilterFromTheListChangesThePreview() {
        PhotoEditActivity edit = open(true);
        RecyclerView filters = edit.findViewById(R.id.rvFilter);

        // Entry 1 is the first of the CPU filters: brightness +30.
        holder(filters, 1).itemView.findViewById(R.id.imgThumb).performClick();

        Bitmap preview = ((BitmapDrawable) edit.previewImage.getDrawable()).getBitmap();
        // Each channel goes from 100 to 130.
        assertEquals(Color.rgb(130, 130, 130), preview.getPixel(5, 5));
        assertEquals(1, edit.selectedFilterIndex);
    }

    @Test
    public void aStickerFromTheBundledPackGoesOnThePhoto() {
        PhotoEditActivity edit = open(true);
        UserTouch.tap(edit.findViewById(R.id.llSticker));
        // Opening the sticker panel loads one bundled category with three stickers.
        assertEquals(1, edit.stickerCategories.size());
        assertEquals(3, edit.stickerPaths.size());

        holder(edit.selectStickerList, 0).itemView.performClick();

        assertEquals(1, edit.stickerContainer.getChildCount());
        assertTrue(edit.stickerContainer.getChildAt(0) instanceof ClgSingleFingerView);
    }

    @Test
    public void theTextFromTextAddingBecomesASticker() {
        PhotoEditActivity edit = open(true);
        UserTouch.tap(edit.findViewById(R.id.llFontSticker));
        Intent textScreen = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(TextAddingActivity.class.getName(), textScreen.getComponent().getClassName());

        TextAddingActivity.screenshotBitmap = Bitmap.createBitmap(60, 20, Bitmap.Config.ARGB_8888);
        // The result is matched to the started text screen; it carries no data, because the text
        // arrives through the static screenshotBitmap.
        shadowOf(edit).receiveResult(textScreen, Activity.RESULT_OK, null);

        assertEquals(1, edit.stickerContainer.getChildCount());
        assertTrue(edit.stickerContainer.getChildAt(0) instanceof ClgSingleFingerView);
    }

    @Test
    public void doneReplacesThePhotoInTheSlideshowListWithTheCroppedPhoto() {
        PhotoEditActivity edit = open(true);

        UserTouch.tap(edit.findViewById(R.id.iv_next_done));

        // Index 1 is the selectedPos passed in, so that entry alone must now be a newly saved
        // file.
        String saved = MyApplication.instance.videoPaths.get(1);
        assertNotEquals("b.jpg", saved);
        // the photo as cropped: its size, grey to its corners
        Bitmap image = BitmapFactory.decodeFile(saved);
        assertEquals(40, image.getWidth());
        assertEquals(40, image.getHeight());
        assertEquals(GREY, image.getPixel(0, 0));
        assertEquals(GREY, image.getPixel(39, 39));
        // Other entries stay as they were.
        assertEquals("a.jpg", MyApplication.instance.videoPaths.get(0));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void doneWhereTheSavedPhotoCannotBeWrittenGoesOnInBothFlows() throws Exception {
        // a file stands where the saved photos' folder goes
        File moved = new File(MyApplication.instance.getCacheDir(), "photo.png");
        // The photo is moved out first, because the folder is about to be deleted.
        assertTrue(photo.renameTo(moved));
        photo = moved;
        File folder = MyApplication.instance.croppedTempDir;
        // With the folder deleted and a plain file created under its name, saving the edited photo
        // there cannot succeed.
        assertTrue(folder.delete() && folder.createNewFile());

        PhotoEditActivity edit = open(true);
        UserTouch.tap(edit.findViewById(R.id.iv_next_done));
        // Even with that failure, the multiple-photo flow still finishes the screen.
        assertTrue(edit.isFinishing());

        edit = open(false);
        openGlEs2(false);
        UserTouch.tap(edit.findViewById(R.id.iv_next_done));
        // The single-photo flow still opens the effect screen.
        assertEquals(SinglePhotoEffectActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void doneWithAPhotoThatCannotBeReadGivesTheButtonBack() throws Exception {
        // Three bytes that do not form an image, so the photo cannot be read back.
        java.nio.file.Files.write(photo.toPath(), new byte[]{1, 2, 3});
        PhotoEditActivity edit = open(false);
        openGlEs2(false);

        UserTouch.tap(edit.findViewById(R.id.iv_next_done));

        // On that failure the Done button is shown again, the progress bar is hidden and no screen
        // is started.
        assertEquals(View.VISIBLE, edit.doneButton.getVisibility());
        assertEquals(View.GONE, edit.progressBar.getVisibility());
        assertEquals(null, shadowOf(edit).getNextStartedActivity());
    }

    @Test
    public void doneInTheSinglePhotoFlowOpensTheEffectScreen() {
        PhotoEditActivity edit = open(false);
        openGlEs2(false);

        UserTouch.tap(edit.findViewById(R.id.iv_next_done));

        Intent next = shadowOf(edit).getNextStartedActivity();
        assertEquals(SinglePhotoEffectActivity.class.getName(), next.getComponent().getClassName());
        // The effect screen receives the path of a file that was actually written.
        assertTrue(new File(next.getStringExtra("processedImagePath")).isFile());
    }
}
