/*
 * Covers the list of the user's exported videos. setUp writes two one-byte files into outputDir
 * with modification times of 1,000,000 and 2,000,000 ms, then builds the activity so it lists them
 * on creation. press sends a real down and up touch to a row's centre, holding the main looper for
 * one second in between for a long press. The tests check newest-first order, that a tap opens the
 * preview with the file's path, and that long-press selection, delete and selecting again work on
 * the list that remains.
 */
package com.alsadex.with.music.activitiess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static launch.UserTouch.tap;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alsadex.with.music.MyApplication;
import com.alsadex.with.music.photoanimation.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MyCreatedVideosActivityTest {
    private File older;
    private File newer;
    private MyCreatedVideosActivity activity;

    @Before
    public void setUp() throws Exception {
        // Only the modification times differ, so they alone decide the list order.
        older = video("Wedding_Photo_Video_Maker_1.mp4", 1_000_000L);
        newer = video("Wedding_Photo_Video_Maker_2.mp4", 2_000_000L);
        // Built after the files exist, so the first listing already includes both.
        activity = Robolectric.buildActivity(MyCreatedVideosActivity.class).setup().get();
    }

    private static File video(String name, long modified) throws Exception {
        File file = new File(MyApplication.instance.outputDir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(1);
        }
        // The modification time is what the newest-first order is checked against.
        file.setLastModified(modified);
        return file;
    }

    // Presses the row on screen, for a tap or (held past the long-press timeout) a long press.
    private void press(int position, boolean hold) {
        RecyclerView list = activity.recyclerView;
        // The row must be laid out on screen, or findViewByPosition returns null.
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // The down and up events share this down time, so they read as one gesture.
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        if (hold) {
            // Advancing the looper clock by one second passes the long-press timeout before the
            // finger lifts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // Running pending main-thread work delivers the click or selection the gesture posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheVideosNewestFirstAndATapOpensThePreview() {
        assertEquals(newer.getPath(), activity.videos.get(0).path);
        assertEquals(older.getPath(), activity.videos.get(1).path);

        // Row 1 is the older video, because the newer one sorts first.
        press(1, false);

        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPreviewPlayActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(older.getPath(), preview.getStringExtra("filepath"));
    }

    @Test
    public void aLongPressSelectsAndDeleteRemovesTheSelectedVideoThenSelectsAgain() {
        // A long press on row 0 selects the newer video, which the delete button then removes from
        // disk and from the list.
        press(0, true);
        tap(activity.findViewById(R.id.btndelete));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(newer.exists());
        assertEquals(older.getPath(), activity.videos.get(0).path);
        // After the delete, the list's only row is selected again; selectedVideos must then hold
        // that one video alone, with nothing left over from before the delete.
        press(0, true);
        assertEquals(older.getPath(), activity.selectedVideos.get(0).path);
        assertEquals(1, activity.selectedVideos.size());
    }
}
