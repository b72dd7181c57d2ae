/*
 * Drives the gallery screen in Robolectric against an in-memory media table that holds four
 * PNG-encoded files in two buckets. Each test checks folder order, per-folder counts, the
 * fifteen-photo cap or the selected strip. setUp registers MediaProvider under the "media"
 * authority, and addImage writes each image file and inserts its row. openGallery builds the
 * activity and advances the main looper 300 ms. tap lays a recycler out at a fixed size before
 * clicking a holder. Selections land in the shared lists on MyApplication.instance, which the
 * assertions read.
 */
package com.alsadex.with.music.Gallery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alsadex.with.music.MyApplication;
import com.alsadex.with.music.activitiess.ReArrangePhotosActivity;

import launch.UserTouch;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import gallery.FolderInfo;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    /** The device's media store: one table of files that the gallery's queries run against. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Set in onCreate. Every query and insert from the resolver goes through this one
         * database.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database, so each provider instance starts with an
            // empty table.
            db = SQLiteDatabase.create(null);
            // The columns carry MediaStore's column names, so projections, selections and sort
            // orders that name them resolve against this table.
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, date_added INTEGER, media_type INTEGER,"
                    + " mime_type TEXT, title TEXT, bucket_display_name TEXT, bucket_id TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The URI is ignored, so every content URI reaches the same files table. The call
            // passes no grouping or having clause.
            return db.query("files", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Appends the new row id to the given URI, so callers get back a content URI for that
            // row. If the insert fails, db.insert's -1 is appended.
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("files", null, values)));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Delete and update change nothing and report zero rows.
         */
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Folder that holds the test images. The absolute paths under it are the values the selection
     * assertions compare against.
     */
    private final File pictures = new File(MyApplication.instance.getFilesDir(), "Pictures");

    @Before
    public void setUp() throws Exception {
        // Registers the provider for the "media" authority that MediaStore URIs use, so the
        // resolver calls in addImage and in the gallery reach this table.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        pictures.mkdirs();
        // The newest date_added is 3000 in Screenshots and 1000 in Camera, so Screenshots should
        // sort first. Camera's two rows, at 1000 and 900, give old.png before older.png.
        addImage("Camera", "old.png", 1000);
        addImage("Camera", "older.png", 900);
        addImage("Screenshots", "new.png", 2000);
        addImage("Screenshots", "anim.gif", 3000);
    }

    private void addImage(String bucket, String name, long dateAdded) throws Exception {
        File file = new File(pictures, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 4x4 bitmap compressed as PNG gives each path a decodable image. anim.gif gets the
            // same PNG bytes.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("date_added", dateAdded);
        // 1 is MediaStore's image media type.
        values.put("media_type", 1);
        values.put("bucket_display_name", bucket);
        // The bucket name's hash, kept as text, gives both images of a bucket the same id.
        values.put("bucket_id", String.valueOf(bucket.hashCode()));
        MyApplication.instance.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
    }

    private GalleryActivity openGallery() {
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        // Moves the main looper's clock forward 300 ms and runs every task due within that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return gallery;
    }

    private static void tap(RecyclerView recycler, int position) {
        // Measuring and laying out at exactly 480x800 makes the recycler create holders.
        // findViewHolderForAdapterPosition returns null for positions with no holder, and the
        // click would then throw.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 800);
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void listsImageFoldersNewestFirstAndTapsAddPhotos() {
        GalleryActivity gallery = openGallery();

        String[] names = gallery.folders.stream().map(folder -> folder.name).toArray(String[]::new);
        // Screenshots' newest image (3000) is newer than Camera's (1000), so Screenshots must come
        // first.
        assertEquals(Arrays.asList("Screenshots", "Camera"), Arrays.asList(names));
        FolderInfo camera = gallery.folders.get(1);
        // The count is held as text: Camera has old.png and older.png, so "2".
        assertEquals("2", camera.count);
        // Opens Camera at index 1, then picks its first two photos. In date order, 1000 then 900,
        // that is old.png and then older.png.
        tap(gallery.folderRecycler, 1);
        tap(gallery.albumRecycler, 0);
        tap(gallery.albumRecycler, 1);

        assertEquals(Arrays.asList(new File(pictures, "old.png").getAbsolutePath(), new File(pictures, "older.png").getAbsolutePath()),
                MyApplication.instance.imagePaths);
        assertEquals(MyApplication.instance.imagePaths, MyApplication.instance.videoPaths);
        // Two picks show as the zero-padded "02".
        assertEquals("02", gallery.countText.getText().toString());
    }

    @Test
    public void noMoreThanFifteenPhotos() {
        GalleryActivity gallery = openGallery();
        // Taps the same photo 16 times. Duplicates are allowed, so the list only stops at the cap,
        // and the sixteenth tap must be refused.
        for (int i = 0; i < 16; i++) {
            tap(gallery.albumRecycler, 0);
        }

        assertEquals(15, MyApplication.instance.imagePaths.size());
    }

    @Test
    public void theStripRemovesAPhotoAndNextOpensReArrange() {
        GalleryActivity gallery = openGallery();
        // Picks old.png, older.png and old.png again, so the strip holds three entries.
        tap(gallery.folderRecycler, 1);
        tap(gallery.albumRecycler, 0);
        tap(gallery.albumRecycler, 1);
        tap(gallery.albumRecycler, 0);

        // Tapping the strip's second entry removes older.png and leaves old.png twice.
        tap(gallery.selectedRecycler, 1);
        assertEquals(2, MyApplication.instance.selectedItems.size());
        assertEquals(Arrays.asList(new File(pictures, "old.png").getAbsolutePath(), new File(pictures, "old.png").getAbsolutePath()),
                MyApplication.instance.videoPaths);

        // Tapping the count text acts as Next. The 100 ms idle lets the posted start of the next
        // screen run.
        UserTouch.tap(gallery.countText);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(ReArrangePhotosActivity.class.getName(),
                shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }
}
