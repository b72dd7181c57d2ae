/*
 * Opens VideoPreviewPlayActivity in Robolectric on a small file written into the app's output
 * folder. Taps on its views then check the share, home and rating actions. The file holds eight
 * bytes, a box size of 8 followed by ftyp as at the start of an MP4, so that a file with that
 * header exists. Each test builds the activity through open, which passes the path, the title and
 * the backpressed flag as extras.
 */
package com.alsadex.with.music.activitiess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static launch.UserTouch.tap;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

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

@RunWith(RobolectricTestRunner.class)
public class VideoPreviewPlayActivityTest {
    private File video;

    @Before
    public void setUp() throws Exception {
        // Each test writes a fresh file in MyApplication.instance.outputDir; its path reaches the
        // activity through the filepath extra.
        video = new File(MyApplication.instance.outputDir, "Wedding_Photo_Video_Maker_1.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 8, 'f', 't', 'y', 'p'});
        }
    }

    /**
     * The share test opens with backpressed true; the home and rating tests open with false.
     */
    private VideoPreviewPlayActivity open(boolean backpressed) {
        Intent intent = new Intent(MyApplication.instance, VideoPreviewPlayActivity.class)
                .putExtra("filepath", video.getPath()).putExtra("activitytitle", "Save & Share").putExtra("backpressed", backpressed);
        return Robolectric.buildActivity(VideoPreviewPlayActivity.class, intent).setup().get();
    }

    @Test
    public void sharesTheVideoThroughTheFileProviderToAnAppAndToTheChooser() {
        VideoPreviewPlayActivity activity = open(true);

        tap(activity.findViewById(R.id.iv_whatsapp));
        // Each tap starts one activity. getNextStartedActivity takes them off the queue in order,
        // so the first is the app intent and the second is the chooser.
        Intent toApp = shadowOf(activity).getNextStartedActivity();
        tap(activity.findViewById(R.id.iv_more));
        Intent chooser = shadowOf(activity).getNextStartedActivity();

        // The app intent must target com.whatsapp and carry a content URI with the app's
        // FileProvider authority. The chooser must wrap an intent with the same URI and with read
        // permission granted on it.
        assertEquals("com.whatsapp", toApp.getPackage());
        Uri uri = toApp.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.alsadex.with.music.photoanimation.fileprovider", uri.getAuthority());
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(uri, shared.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((shared.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void homeOpensMainAndClosesThePreview() {
        VideoPreviewPlayActivity activity = open(false);

        tap(activity.findViewById(R.id.iv_home));

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNewVideoAsksForARatingOnceAndRateOpensTheStorePage() {
        VideoPreviewPlayActivity activity = open(false);
        // Opening the activity for a new video is expected to show the rating dialog at once;
        // getLatestDialog returns that dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();

        tap(dialog.findViewById(R.id.bt_rate));

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), store.getDataString());
        assertFalse(dialog.isShowing());
        // reset clears Robolectric's record of dialogs. A null after the second open therefore
        // means that no dialog was shown for the same video again.
        ShadowDialog.reset();
        open(false);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
