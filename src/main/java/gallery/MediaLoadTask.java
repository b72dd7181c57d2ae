/*
 * Scans MediaStore files for images (media_type=1), newest first, and builds one FolderInfo per
 * bucket from that bucket's newest non-GIF row. A second query per bucket counts its images. The
 * folders are sorted and appended to activity.folders. Each gallery adapter is then created, set
 * on its RecyclerView and given its callback, with the first folder's images loaded into the album
 * grid. Last, the progress bar is hidden and the empty-state layout is shown or hidden.
 */
package gallery;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.view.View;

import androidx.loader.content.CursorLoader;

import com.alsadex.with.music.Gallery.GalleryActivity;
import com.alsadex.with.music.MyApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.ads2.AdSdkFacade;

/**
 * MEDIA ITEMS LOAD TASK
 */
public final class MediaLoadTask implements Runnable{
    public final GalleryActivity activity;
    public MediaLoadTask(GalleryActivity origin) {
        this.activity = origin;
    }

    @Override
    public final void run() {

        // init loaders
        List<FolderInfo> folders = activity.folders;
        ArrayList<FolderInfo> tempFolders = new ArrayList<>();
        // Bucket ids that already produced a folder, used to keep one entry per bucket.
        ArrayList tempBucketIds = new ArrayList<>();
        // Newest rows come first, so the first accepted row of a bucket supplies its sample path
        // and dateAdded.
        String searchSortOrder = "date_added" + " " + "DESC";
        @SuppressLint(value = {"Recycle"}) CursorLoader folderLoader = new CursorLoader(activity, AdSdkFacade.getFilesContentUri(), AdSdkFacade.getMediaProjection(), "media_type=1", null, searchSortOrder);

        Cursor cursor = null;
        try {
            cursor = folderLoader.loadInBackground();

            // A null or empty cursor leaves tempFolders empty, which later shows the no-data
            // layout.
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String bucketName = cursor.getString(cursor.getColumnIndexOrThrow("bucket_display_name"));
                    if (bucketName == null) {
                        // Rows without a bucket name fall back to the file's parent directory
                        // name. A path with no parent makes requireNonNull throw, and the catch
                        // below then ends the scan early.
                        bucketName = Objects.requireNonNull(new File(cursor.getString(cursor.getColumnIndexOrThrow("_data"))).getParentFile()).getName();
                    }
                    String bucketId = cursor.getString(cursor.getColumnIndexOrThrow("bucket_id"));
                    if (!tempBucketIds.contains(bucketId)) {
                        // GIF rows are skipped without recording the bucket, so a later non-GIF
                        // row of the same bucket can still create it. A bucket holding only GIFs
                        // gets no folder, and the match on ".gif" is case-sensitive.
                        if (!cursor.getString(cursor.getColumnIndexOrThrow("_data")).contains(".gif")) {
                            FolderInfo mediaFolder = new FolderInfo();
                            mediaFolder.bucketId = bucketId;
                            mediaFolder.path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                            mediaFolder.name = bucketName;
                            mediaFolder.dateAdded = cursor.getString(cursor.getColumnIndexOrThrow("date_added"));

                            // image items per bucket
                            CursorLoader countLoader = new CursorLoader(activity, AdSdkFacade.getFilesContentUri(), AdSdkFacade.getMediaProjection(), "media_type=1 AND bucket_id like?", new String[]{bucketId}, null);
                            // Counts by walking every row. This query has no GIF filter, so a
                            // bucket with 3 JPEGs and 1 GIF gets the count "4".
                            Cursor imagesCursor = countLoader.loadInBackground();
                            int counter = 0;
                            if (imagesCursor != null && imagesCursor.getCount() > 0) {
                                while (imagesCursor.moveToNext()) {
                                    counter++;
                                }
                            }
                            // The per-bucket cursor is closed here; the finally block below only
                            // handles the outer one.
                            if (imagesCursor != null) {
                                imagesCursor.close();
                            }
                            mediaFolder.count = String.valueOf(counter);

                            // add to lists
                            tempFolders.add(mediaFolder);
                            tempBucketIds.add(bucketId);
                        }
                    }
                }
            }

        } catch (Exception ex) {
            // Any failure ends the scan, but folders built before it are kept and still shown.
            ex.printStackTrace();
            ex.getMessage();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // update folder info
        Collections.sort(tempFolders, FolderDateComparator.INSTANCE);
        // Appended, not replaced, so activity.folders keeps whatever it held before this run.
        folders.addAll(tempFolders);
        activity.folderAdapter = new FolderAdapter(activity, activity.folders);
        activity.folderRecycler.setAdapter(activity.folderAdapter);

        // update image views
        activity.images.clear();
        if (!activity.folders.isEmpty()) {
            // The first folder is shown at first, matching FolderAdapter's default
            // selectedPosition of 0.
            activity.images.addAll(AdSdkFacade.loadImagesInBucket(activity, activity.folders.get(0).bucketId));
        }
        // The callbacks are attached here because each click listener casts its adapter's callback
        // to the matching Impl class.
        activity.folderAdapter.callback = new FolderCallbackImpl(activity);
        activity.imageAdapter = new ImageAdapter(activity, activity.images);
        activity.albumRecycler.setAdapter(activity.imageAdapter);
        activity.imageAdapter.callback = new ImageCallbackImpl(activity);
        // The strip shares MyApplication's selectedItems list, so the remove listener reads and
        // removes entries in that same list.
        activity.selectedAdapter = new SelectedImageAdapter(activity, MyApplication.instance.selectedItems);
        activity.selectedRecycler.setAdapter(activity.selectedAdapter);
        activity.selectedAdapter.callback = new SelectedCallbackImpl(activity);

        // hide progress bar
        activity.progressBar.setVisibility(View.GONE);

        // no data layout
        if (activity.folders.isEmpty()) {
            activity.noDataLayout.setVisibility(View.VISIBLE);
        } else {
            activity.noDataLayout.setVisibility(View.GONE);
            // Reached when at least one bucket survived the GIF filter; the folder grid is
            // refreshed after its adapter was set.
            activity.folderAdapter.notifyDataSetChanged();
        }
    }
}
