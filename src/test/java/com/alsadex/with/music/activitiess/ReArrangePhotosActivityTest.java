package com.alsadex.with.music.activitiess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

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

import touch.ItemTouchCallback;

@RunWith(RobolectricTestRunner.class)
public class ReArrangePhotosActivityTest {
    private final List<String> photos = new ArrayList<>();
    private ReArrangePhotosActivity activity;

    @Before
    public void setUp() throws Exception {
        File dir = new File(MyApplication.instance.getFilesDir(), "Pictures");
        dir.mkdirs();
        for (int i = 0; i < 3; i++) {
            File file = new File(dir, "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(4 + 20 * i, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            photos.add(file.getAbsolutePath());
        }
        MyApplication.instance.imagePaths = new ArrayList<>(photos);
        MyApplication.instance.videoPaths = new ArrayList<>(photos);
        activity = Robolectric.buildActivity(ReArrangePhotosActivity.class).setup().get();
        activity.photoList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        activity.photoList.layout(0, 0, 480, 2000);
    }

    private RecyclerView.ViewHolder holder(int position) {
        return activity.photoList.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void draggingReordersThePhotos() {
        new ItemTouchCallback(activity.photoAdapter).onMove(activity.photoList, holder(0), holder(2));

        List<String> moved = Arrays.asList(photos.get(1), photos.get(2), photos.get(0));
        assertEquals(moved, MyApplication.instance.videoPaths);
        assertEquals(moved, MyApplication.instance.imagePaths);
    }

    @Test
    public void deleteAsksFirstThenRemovesThePhoto() {
        holder(1).itemView.findViewById(R.id.imgDelete).performClick();
        assertEquals(3, activity.photoAdapter.getItemCount());

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(photos.get(0), photos.get(2)), MyApplication.instance.videoPaths);
        assertEquals(2, activity.photoAdapter.getItemCount());
    }

    @Test
    public void editOpensTheCropScreenForThatPhoto() {
        holder(2).itemView.findViewById(R.id.imgEdit).performClick();

        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(2, crop.getIntExtra("selectedPos", -1));
        assertTrue(crop.getBooleanExtra("isFromMultiple", false));
    }

    @Test
    public void nextCopiesThePhotosInOrderAndOpensTheSlideshowEditor() throws Exception {
        new ItemTouchCallback(activity.photoAdapter).onMove(activity.photoList, holder(2), holder(0));
        activity.findViewById(R.id.iv_next).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        File dir = MyApplication.instance.selectedImageDir;
        assertEquals(Arrays.asList("img00.jpg", "img01.jpg", "img02.jpg"), Arrays.asList(dir.list()).stream().sorted().toList());
        assertEquals(new File(dir, "img00.jpg").getAbsolutePath(), MyApplication.instance.selectedClips.get(0).path);
        assertEquals(-1L, Files.mismatch(new File(photos.get(2)).toPath(), new File(dir, "img00.jpg").toPath()));
        assertEquals("com.alsadex.with.music.activitiess.MultiplePhotosActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
