/*
 * Robolectric tests for the photo rearrange screen. setUp writes three small PNGs, puts their
 * paths into the application's image, video and selection lists, and starts the activity. The
 * tests drive the activity with finger gestures sent through its window, then check the shared
 * lists, the adapter count and the started intents. Those lists live on MyApplication.instance,
 * and they are what the assertions compare against the untouched local photos list. After each
 * gesture the main looper is idled, so work the activity posted has run before anything is
 * checked.
 */
package com.alsadex.with.music.activitiess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static launch.UserTouch.tap;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.alsadex.with.music.MyApplication;
import com.alsadex.with.music.photoanimation.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import gallery.ImageItem;

@RunWith(RobolectricTestRunner.class)
public class ReArrangePhotosActivityTest {
    private final List<String> photos = new ArrayList<>();
    private ReArrangePhotosActivity activity;

    @Before
    public void setUp() throws Exception {
        File dir = new File(MyApplication.instance.getFilesDir(), "Pictures");
        dir.mkdirs();
        // Each bitmap has a different width (i=0 gives 4x4, i=1 gives 24x4, i=2 gives 44x4), so
        // the three files differ byte for byte and a copied file can be traced back to its source.
        for (int i = 0; i < 3; i++) {
            File file = new File(dir, "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(4 + 20 * i, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            photos.add(file.getAbsolutePath());
        }
        // The lists are copies, so when the activity reorders or removes entries, photos keeps the
        // original order as the expected baseline.
        MyApplication.instance.imagePaths = new ArrayList<>(photos);
        MyApplication.instance.videoPaths = new ArrayList<>(photos);
        // The gallery's selection, in step with the paths.
        MyApplication.instance.selectedItems = new ArrayList<>();
        for (String path : photos) {
            ImageItem item = new ImageItem();
            item.path = path;
            MyApplication.instance.selectedItems.add(item);
        }
        // setup() takes the activity through create, start and resume; idling afterwards lets
        // posted layout work run, so row view holders exist before button() looks them up.
        activity = Robolectric.buildActivity(ReArrangePhotosActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * findViewHolderForAdapterPosition only finds rows that are laid out, so all three rows must
     * be on screen for this lookup to work.
     */
    private View button(int position, int id) {
        return activity.photoList.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** A finger through the window: down on the middle of one view, a quarter past another's (a drop needs it), up. */
    private void touch(View down, View up) {
        long time = SystemClock.uptimeMillis();
        int[] from = new int[2];
        int[] to = new int[2];
        down.getLocationInWindow(from);
        up.getLocationInWindow(to);
        // The gesture starts at the centre of the down view; dx and dy measure from there to the
        // centre of the up view.
        float x = from[0] + down.getWidth() / 2f, y = from[1] + down.getHeight() / 2f;
        float dx = to[0] + up.getWidth() / 2f - x, dy = to[1] + up.getHeight() / 2f - y;
        // Eleven events are sent: step 0 is DOWN, steps 1 to 9 are MOVE, and step 10 is UP, spaced
        // 20 ms apart for 200 ms in all.
        for (int step = 0; step <= 10; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Example: step 1 gives f of about 0.139 and step 9 gives f = 1.25. Step 10 is capped
            // by min, so the UP lands at the same overshoot point as the last move.
            float f = Math.min(step, 9) * 1.25f / 9;
            // Dispatching to the decor view sends each event through the normal view hit-testing
            // path rather than calling a listener directly.
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(time, time + step * 20, action, x + dx * f, y + dy * f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> paths(List<ImageItem> items) {
        return items.stream().map(item -> item.path).toList();
    }

    @Test
    public void draggingTheMoveHandleReordersThePhotos() {
        // Row 0's handle is dragged onto row 2, so the first photo ends last and the other two
        // shift up.
        touch(button(0, R.id.imgMove), button(2, R.id.imgMove));

        List<String> moved = Arrays.asList(photos.get(1), photos.get(2), photos.get(0));
        assertEquals(moved, MyApplication.instance.videoPaths);
        assertEquals(moved, MyApplication.instance.imagePaths);
        assertEquals(moved, paths(MyApplication.instance.selectedItems));
    }

    @Test
    public void deleteAsksFirstThenRemovesThePhoto() {
        View delete = button(1, R.id.imgDelete);
        // the row's photo shows beside its buttons, not under them
        Rect thumb = new Rect(), deleteArea = new Rect();
        button(1, R.id.ivThumb).getGlobalVisibleRect(thumb);
        delete.getGlobalVisibleRect(deleteArea);
        assertFalse(Rect.intersects(thumb, deleteArea));
        // Tapping delete only opens a confirmation, so the adapter still holds all three rows
        // right after the tap.
        touch(delete, delete);
        assertEquals(3, activity.photoAdapter.getItemCount());

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Pressing the positive button confirms; the idle lets the removal run before row 1's
        // photo is expected to be gone from both lists and the adapter.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> left = Arrays.asList(photos.get(0), photos.get(2));
        assertEquals(left, MyApplication.instance.videoPaths);
        assertEquals(left, paths(MyApplication.instance.selectedItems));
        assertEquals(2, activity.photoAdapter.getItemCount());
    }

    @Test
    public void editOpensTheCropScreenForThatPhoto() {
        View edit = button(2, R.id.imgEdit);
        touch(edit, edit);

        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoCropActivity.class.getName(), crop.getComponent().getClassName());
        // The crop screen receives the tapped row's adapter position, 2, as selectedPos.
        assertEquals(2, crop.getIntExtra("selectedPos", -1));
        assertTrue(crop.getBooleanExtra("isFromMultiple", false));
    }

    @Test
    public void nextCopiesThePhotosInOrderAndOpensTheSlideshowEditor() throws Exception {
        // Dragging row 2 onto row 0 gives the order photo2, photo0, photo1, so img00.jpg must hold
        // photo2's bytes.
        touch(button(2, R.id.imgMove), button(0, R.id.imgMove));
        tap(activity.findViewById(R.id.iv_next));
        // Advancing the looper by 100 ms lets the copy and any delayed posts run before the output
        // folder is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        File dir = MyApplication.instance.selectedImageDir;
        // File.list returns names in no fixed order, so they are sorted before comparing.
        assertEquals(Arrays.asList("img00.jpg", "img01.jpg", "img02.jpg"), Arrays.asList(dir.list()).stream().sorted().toList());
        assertEquals(new File(dir, "img00.jpg").getAbsolutePath(), MyApplication.instance.selectedClips.get(0).path);
        // Files.mismatch returns -1 only when both files are identical, which ties img00.jpg to
        // the photo that was moved first.
        assertEquals(-1L, Files.mismatch(new File(photos.get(2)).toPath(), new File(dir, "img00.jpg").toPath()));
        assertEquals("com.alsadex.with.music.activitiess.MultiplePhotosActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
