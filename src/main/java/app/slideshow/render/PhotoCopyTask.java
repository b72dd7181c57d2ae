/*
 * Rebuilds the selected-clip list from MyApplication.videoPaths by copying each source file into
 * selectedImageDir as img00.jpg, img01.jpg and so on. It then hands the copies to the media
 * scanner and leaves the screen. It first clears both the shared clip list and the directory, so
 * each run replaces the previous selection. When the screen was opened for a result, it returns
 * RESULT_OK with its own intent; otherwise it shows an interstitial and moves on through
 * NavigateToPhotosListener.
 */
package app.slideshow.render;

import android.app.Activity;
import android.media.MediaScannerConnection;

import app.ads.AdManager;
import com.alsadex.with.music.MyApplication;
import com.alsadex.with.music.activitiess.ReArrangePhotosActivity;
import gallery.ImageItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public final class PhotoCopyTask implements Runnable {
    public final ReArrangePhotosActivity activity;
    public PhotoCopyTask(ReArrangePhotosActivity activity) { this.activity = activity; }

    @Override
    public final void run() {
        // Removes entries from the last index down to zero, which empties selectedClips; working
        // from the end means no remaining entry shifts.
        int i = MyApplication.instance.selectedClips.size() - 1;
        while (i >= 0) {
            if (i <= MyApplication.instance.selectedClips.size()) {
                MyApplication.instance.selectedClips.remove(i);
            }
            i--;
        }
        File selectedImageDir = MyApplication.instance.selectedImageDir;
        // A missing directory is created; an existing one has its files deleted. For example,
        // after an earlier run with five images, a run with three would otherwise leave img03.jpg
        // and img04.jpg behind.
        if (!selectedImageDir.exists()) {
            selectedImageDir.mkdirs();
        } else {
            for (File file : selectedImageDir.listFiles()) {
                file.delete();
            }
        }
        ArrayList pathList = new ArrayList();
        int sourceIndex = 0;
        for (i = 0; i < MyApplication.instance.videoPaths.size(); i++) {
            File source = new File(MyApplication.instance.videoPaths.get(sourceIndex));
            // %02d pads the index to two digits: index 7 gives img07.jpg and index 12 gives
            // img12.jpg, so names sort in selection order.
            File target = new File(selectedImageDir, String.format("img%02d.jpg", Integer.valueOf(i)));
            pathList.add(target.getAbsolutePath());
            int nextIndex = sourceIndex + 1;
            ImageItem imageItem = new ImageItem();
            imageItem.path = target.getAbsolutePath();
            // The clip entry is added before the copy, so an entry pointing at the target path
            // exists even if the copy below fails.
            MyApplication.instance.selectedClips.add(imageItem);
            try (InputStream fileInputStream = new FileInputStream(source);
                 OutputStream fileOutputStream = new FileOutputStream(target)) {
                // Copies in 1 KB chunks; try-with-resources closes both streams, and an
                // IOException is printed before the loop goes on to the next file.
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = fileInputStream.read(buffer);
                    if (read <= 0) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            sourceIndex = nextIndex;
        }
        String[] paths = (String[]) pathList.toArray(new String[pathList.size()]);
        ReArrangeScanListener scanListener = ReArrangeScanListener.instance;
        // Null MIME types let the scanner infer the type from each file's extension;
        // ReArrangeScanListener receives the scan callbacks.
        MediaScannerConnection.scanFile(activity, paths, null, scanListener);
        if (activity.isFromActivity) {
            activity.setResult(Activity.RESULT_OK, activity.getIntent());
            activity.finish();
            return;
        }
        ReArrangePhotosActivity host = this.activity;
        AdManager.getInstance(host).showInterstitialAd(new NavigateToPhotosListener(host), AdManager.secondaryInterval);
    }
}
