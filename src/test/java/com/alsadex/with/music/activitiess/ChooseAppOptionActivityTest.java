/*
 * Tests the options screen reached from Main's Make Slideshow tile. Before each test, openFromMain
 * grants write storage, builds MainActivity, taps the tile and builds ChooseAppOptionActivity from
 * the intent Main started, keeping its controller for lifecycle steps. The tests cover choosing a
 * ratio and opening the gallery, then coming back. They check that the ratio dialog survives a
 * recreate. They also follow one picked blue photo through crop, edit and the effect screen,
 * checking that the blue reaches the final image view.
 */
package com.alsadex.with.music.activitiess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static launch.UserTouch.tap;
import static com.alsadex.with.music.activitiess.MultiplePhotosActivityTest.waitForStart;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsadex.with.music.Gallery.GalleryActivity;
import com.alsadex.with.music.Gallery.GalleryActivityTest;
import com.alsadex.with.music.MyApplication;
import com.alsadex.with.music.photoanimation.R;

import app.manager.RatioDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChooseAppOptionActivityTest {
    private ActivityController<ChooseAppOptionActivity> controller;
    private ChooseAppOptionActivity choose;

    /** Main's Make Slideshow opens the options screen. */
    @Before
    public void openFromMain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.rl_slideshow));
        // Builds the options screen from the exact intent Main started, so it sees the same
        // extras.
        controller = Robolectric.buildActivity(ChooseAppOptionActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        choose = controller.get();
    }

    @Test
    public void slideshowAsksTheRatioOpensTheGalleryAndBackReturnsHere() {
        tap(choose.findViewById(R.id.txtSlideshow));
        shadowOf(Looper.getMainLooper()).idle();
        // The ratio dialog is a dialog fragment kept on the activity. Its Dialog exists only after
        // the looper idles.
        Dialog dialog = choose.ratioDialog.getDialog();
        tap(dialog.findViewById(R.id.layoutPortrait));
        tap(dialog.findViewById(R.id.txtContinue));

        // Choosing portrait must store MyApplication's portrait label as the default orientation.
        assertEquals(MyApplication.instance.portraitLabel, MyApplication.instance.defaultOrientation);
        Intent galleryIntent = shadowOf(choose).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), galleryIntent.getComponent().getClassName());
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, galleryIntent).setup().get();
        // Pausing and stopping the options screen mirrors the gallery covering it. Back must
        // finish the gallery. Restarting and resuming must bring the options screen back with its
        // single-photo option shown.
        controller.pause().stop();
        gallery.onBackPressed();
        assertTrue(gallery.isFinishing());
        controller.restart().start().resume();
        assertFalse(choose.isFinishing());
        assertTrue(choose.findViewById(R.id.txtSinglePhoto).isShown());
    }

    @Test
    public void theRatioDialogStaysThroughARotationAndItsContinueOpensTheGallery() {
        tap(choose.findViewById(R.id.txtSlideshow));
        shadowOf(Looper.getMainLooper()).idle();
        // Recreate mimics a rotation. The old dialog reference is stale afterwards, so the
        // fragment is looked up again by its "ratio" tag.
        controller.recreate();
        choose = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ((RatioDialogFragment) choose.getSupportFragmentManager().findFragmentByTag("ratio")).getDialog();
        tap(dialog.findViewById(R.id.txtContinue));

        Intent galleryIntent = shadowOf(choose).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), galleryIntent.getComponent().getClassName());
    }

    @Test
    public void singlePhotoPickedIsCroppedEditedAndOpensTheSinglePhotoVideo() throws Exception {
        // Registers the in-memory media table so the insert below returns a content URI ending in
        // the new row id.
        Robolectric.setupContentProvider(GalleryActivityTest.MediaProvider.class, "media");
        File photo = new File(MyApplication.instance.getFilesDir(), "picked.png");
        // A 60x40 solid blue image, whose center color is checked at the end.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put("_data", photo.getAbsolutePath());
        values.put("media_type", 1);
        Uri picked = MyApplication.instance.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        tap(choose.findViewById(R.id.txtSinglePhoto));
        Intent pick = shadowOf(choose).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A cancelled pick must start nothing, so the next started intent is null.
        shadowOf(choose).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(choose).getNextStartedActivity());
        tap(choose.findViewById(R.id.txtSinglePhoto));
        shadowOf(choose).receiveResult(shadowOf(choose).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(picked));

        Intent cropIntent = shadowOf(choose).getNextStartedActivity();
        // The crop screen receives the picked photo's file path, resolved from the content URI,
        // under "path".
        assertEquals(photo.getAbsolutePath(), cropIntent.getStringExtra("path"));
        PhotoCropActivity crop = Robolectric.buildActivity(PhotoCropActivity.class, cropIntent).setup().get();
        tap(crop.findViewById(R.id.relOk));
        Intent editIntent = waitForStart(crop);
        // The editor's filter rows inflate only where OpenGL ES 2 is said to be there; Robolectric has
        // no OpenGL to render with, so Done saves through the plain path.
        ConfigurationInfo gles = new ConfigurationInfo();
        // reqGlEsVersion keeps the major version in the upper 16 bits: 0x20000 is 2 << 16, which
        // means ES 2.0.
        gles.reqGlEsVersion = 0x20000;
        ActivityManager device = (ActivityManager) crop.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(device).setDeviceConfigurationInfo(gles);
        PhotoEditActivity edit = Robolectric.buildActivity(PhotoEditActivity.class, editIntent).setup().get();
        // The filter rows come from a worker thread.
        RecyclerView filters = edit.findViewById(R.id.rvFilter);
        // Polls at most 500 times, 10 ms apart (about 5 s), idling the main looper until the
        // filter adapter is set.
        for (int i = 0; i < 500 && filters.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Putting the version back to 0 once the rows exist lets Done take the non-GL save.
        gles.reqGlEsVersion = 0;
        shadowOf(device).setDeviceConfigurationInfo(gles);
        tap(edit.findViewById(R.id.iv_next_done));
        Intent effectIntent = waitForStart(edit);
        assertEquals(SinglePhotoEffectActivity.class.getName(), effectIntent.getComponent().getClassName());

        SinglePhotoEffectActivity effect = Robolectric.buildActivity(SinglePhotoEffectActivity.class, effectIntent).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) effect.findViewById(R.id.ivFootage)).getDrawable()).getBitmap();
        // The center pixel of the shown bitmap must still be pure blue after crop, edit and the
        // effect screen.
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }
}
