/*
 * Tests for the crop screen. The first writes a 200 by 100 PNG, picks the 4:3 ratio and presses
 * OK. It expects the cropped bitmap in AppPreferences, a saved file in croppedTempDir, and
 * PhotoEditActivity opened with selectedPos passed through. The second leaves through back, runs
 * the lifecycle to destroy, and checks that the static instance is cleared.
 */
package com.alsadex.with.music.activitiess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static launch.UserTouch.tap;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.alsadex.with.music.MyApplication;
import com.alsadex.with.music.photoanimation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.manager.AppPreferences;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoCropActivityTest {

    @Test
    public void okCropsToTheChosenRatioSavesAndOpensTheEditor() throws Exception {
        File photo = new File(MyApplication.instance.getFilesDir(), "wide.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // selectedPos 3 must come out unchanged in the intent for the editor.
        Intent intent = new Intent(MyApplication.instance, PhotoCropActivity.class)
                .putExtra("path", photo.getAbsolutePath()).putExtra("selectedPos", 3).putExtra("isFromMultiple", true);
        PhotoCropActivity crop = Robolectric.buildActivity(PhotoCropActivity.class, intent).setup().get();
        // The ratio list is laid out 2000 pixels wide so that row 5 is bound and can be clicked.
        crop.findViewById(R.id.rvCropRatio).measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        crop.findViewById(R.id.rvCropRatio).layout(0, 0, 2000, 100);

        // The ratio list: Fit, Free, Square, 9:16 ... 2:3; 4:3 is the sixth.
        ((androidx.recyclerview.widget.RecyclerView) crop.findViewById(R.id.rvCropRatio))
                .findViewHolderForAdapterPosition(5).itemView.performClick();
        tap(crop.findViewById(R.id.relOk));
        Intent next = null;
        // Polls for up to 500 tries of 10 ms, about five seconds, for the editor to be started.
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(crop).getNextStartedActivity();
        }

        Bitmap cropped = AppPreferences.getInstance().croppedBitmap;
        // 4:3 of a 100-pixel-high image keeps the full height and a width of 100 * 4 / 3 = 133.33,
        // kept as 133.
        assertEquals(133, cropped.getWidth());
        assertEquals(100, cropped.getHeight());
        assertEquals(PhotoEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("selectedPos", -1));
        File saved = new File(next.getStringExtra("imgpath"));
        assertTrue(saved.isFile());
        assertEquals(MyApplication.instance.croppedTempDir, saved.getParentFile());
        assertTrue(crop.isFinishing());
    }

    @Test
    public void aCropScreenLeftWithBackIsNotKept() throws Exception {
        File photo = new File(MyApplication.instance.getFilesDir(), "small.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(MyApplication.instance, PhotoCropActivity.class).putExtra("path", photo.getAbsolutePath());
        ActivityController<PhotoCropActivity> controller = Robolectric.buildActivity(PhotoCropActivity.class, intent).setup();
        tap(controller.get().findViewById(R.id.ivBack));
        assertTrue(controller.get().isFinishing());
        // Running pause, stop and destroy is what the null check on the static instance relies on.
        controller.pause().stop().destroy();

        assertNull(PhotoCropActivity.instance);
    }
}
