/*
 * Renders the photo-edit screen into a saved PNG when the done button is tapped. A multi-photo
 * edit snapshots the editing layout as it stands and hands that file straight to
 * handleProcessedFile. Otherwise it squares the layout snapshot, decodes the source photo upright
 * from its EXIF tag, crops it to the output frame, applies the chosen filter and stack-blurs it as
 * a background. It then draws the squared layout centred over that background, saves the result
 * under croppedTempDir, and hands the file on after an interstitial ad. In this class, the done
 * button and progress bar are restored only when the photo cannot be decoded.
 */
package app.slideshow.render;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.View;

import app.ads.AdManager;
import com.alsadex.with.music.MyApplication;
import com.alsadex.with.music.activitiess.PhotoEditActivity;
import utils.StickerUtils;
import jp.co.cyberagent.android.gpuimage.GPUImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class SaveCroppedPhotoListener implements View.OnClickListener {
    public final PhotoEditActivity activity;

    public SaveCroppedPhotoListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PhotoEditActivity photoEditActivity = this.activity;
        // Hiding the done button first keeps it from being tapped again while this save runs; the
        // progress bar shows in its place.
        photoEditActivity.doneButton.setVisibility(View.GONE);
        photoEditActivity.progressBar.setVisibility(View.VISIBLE);
        // Both branches draw bottomLayout into a bitmap, so each sticker's controls are hidden
        // first to keep them out of the saved image.
        for (int i = 0; i < StickerUtils.stickerViews.size(); i++) {
            StickerUtils.stickerViews.get(i).view.hideControls();
        }
        // Multi-photo edits save the layout exactly as shown, with no squaring, decoding, filter
        // or blur, and skip the interstitial.
        if (photoEditActivity.fromMultiple) {
            Bitmap createBitmap2 = Bitmap.createBitmap(photoEditActivity.bottomLayout.getWidth(), photoEditActivity.bottomLayout.getHeight(), Bitmap.Config.ARGB_8888);
            photoEditActivity.bottomLayout.draw(new Canvas(createBitmap2));
            
            File tempDir = MyApplication.instance.croppedTempDir;
            // mkdir creates only the last directory level, so this relies on the parent of
            // croppedTempDir already existing.
            if (!tempDir.exists()) {
                tempDir.mkdir();
            }
            
            String fileName = "cropped_" + System.currentTimeMillis() + ".png";
            File croppedFile = new File(tempDir, fileName);
            String filepath = Uri.fromFile(croppedFile).getPath();
            FileOutputStream fileOutputStream2 = null;
            File file2 = new File(filepath);
            try {
                fileOutputStream2 = new FileOutputStream(file2);
                // The quality argument of 100 has no effect on lossless PNG. A failed open or
                // write is only logged, and the file is still handed on below.
                createBitmap2.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream2);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fileOutputStream2 != null) {
                    try {
                        fileOutputStream2.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            
            // The file goes to the activity immediately, without an ad, and the done button stays
            // hidden here.
            photoEditActivity.handleProcessedFile(file2);

        } else {
            Bitmap bitmap;
            Bitmap copy1;

            Bitmap createBitmap;
            Bitmap copy;
            // The layout is captured at its measured size; this snapshot becomes the square
            // foreground drawn over the blurred photo later.
            Bitmap layoutBitmap = Bitmap.createBitmap(photoEditActivity.bottomLayout.getMeasuredWidth(), photoEditActivity.bottomLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            photoEditActivity.bottomLayout.draw(new Canvas(layoutBitmap));
            // Both sides of the square equal targetHeight.
            int squareSize = MyApplication.instance.targetHeight;
            int width = layoutBitmap.getWidth();
            int height = layoutBitmap.getHeight();

            float side = squareSize;
            float scaleX = side / width;
            float scaleY = side / height;
            float layoutWidth = width;
            // Taking the larger scale makes the layout cover the square and crops the overflow
            // equally on both sides. For a 1080 x 1350 layout and a 720 square, the scales are
            // 0.667 and 0.533, so it is drawn 720 x 900 and 90 pixels are cut from the top and
            // from the bottom.
            float max = Math.max(scaleX, scaleY);
            float scaledWidth = max * layoutWidth;
            float scaledHeight = height * max;
            Bitmap squareBitmap = Bitmap.createBitmap(squareSize, squareSize, layoutBitmap.getConfig());
            Canvas canvas = new Canvas(squareBitmap);
            RectF rectF = new RectF((side - scaledWidth) / 2.0f, (side - scaledHeight) / 2.0f, (side + scaledWidth) / 2.0f, (side + scaledHeight) / 2.0f);
            canvas.drawBitmap(layoutBitmap, null, rectF, null);
            String absolutePath = new File(photoEditActivity.imagePath).getAbsolutePath();
            Bitmap bitmap2 = null;
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first decode only reads the file's dimensions into outWidth and outHeight
                // without allocating pixels; the second decode loads the pixels themselves.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(absolutePath, options);
                createBitmap = BitmapFactory.decodeFile(absolutePath, new BitmapFactory.Options());
                try {
                    ExifInterface eif = new ExifInterface(absolutePath);
                    String orientString = eif.getAttribute(ExifInterface.TAG_ORIENTATION);
                    // A missing orientation tag counts as normal. Any orientation other than the
                    // three plain rotations, such as a mirrored one, leaves the angle at 0.
                    int orientation = orientString != null ? Integer.parseInt(orientString) : ExifInterface.ORIENTATION_NORMAL;
                    int rotationAngle = 0;
                    if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                        rotationAngle = 90;
                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                        rotationAngle = 180;
                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                        rotationAngle = 270;
                    }
                    Matrix matrix = new Matrix();
                    // Rotating about the bitmap's centre and letting createBitmap apply the matrix
                    // gives an upright copy whose width and height are swapped for 90 and 270
                    // degrees.
                    matrix.setRotate(rotationAngle, createBitmap.getWidth() / 2.0f, createBitmap.getHeight() / 2.0f);
                    copy = Bitmap.createBitmap(createBitmap, 0, 0, options.outWidth, options.outHeight, matrix, true);
                } catch (OutOfMemoryError e2) {
                    e2.printStackTrace();
                    copy = null;
                } catch (IOException e3) {
                    e3.printStackTrace();
                    copy = null;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    copy = null;
                }
                copy1 = copy;
            } catch (Exception e5) {
                e5.printStackTrace();
                copy1 = null;
            }
            // The output frame takes targetHeight as its width and targetWidth as its height.
            // frameWidth and frameHeight below use the same pair, so the cropped photo and the
            // fitted square end up the same size.
            int outWidth = MyApplication.instance.targetHeight;
            int outHeight = MyApplication.instance.targetWidth;
            try {
                // The photo is scaled to cover outWidth x outHeight, centred and cropped.
                // A bitmap that already has that size is used unchanged.
                if (copy1.getWidth() == outWidth && copy1.getHeight() == outHeight) {
                    bitmap = copy1;
                } else {
                    float outW = outWidth;
                    float photoScaleX = outW / copy1.getWidth();
                    float outH = outHeight;
                    float photoScaleY = outH / copy1.getHeight();
                    float photoWidth = copy1.getWidth();
                    // A 3000 x 4000 photo into a 720 x 1280 frame gets scales 0.24 and 0.32, so it
                    // is drawn 960 x 1280 and 120 pixels are cut from each side.
                    float max2 = Math.max(photoScaleX, photoScaleY);
                    float photoScaledWidth = photoWidth * max2;
                    float photoScaledHeight = copy1.getHeight() * max2;
                    Bitmap createBitmap2 = Bitmap.createBitmap(outWidth, outHeight, copy1.getConfig());
                    Canvas canvas2 = new Canvas(createBitmap2);
                    RectF rectF2 = new RectF((outW - photoScaledWidth) / 2.0f, (outH - photoScaledHeight) / 2.0f, (outW + photoScaledWidth) / 2.0f, (outH + photoScaledHeight) / 2.0f);
                    canvas2.drawBitmap(copy1, null, rectF2, null);
                    bitmap = createBitmap2;
                }
                // When copy1 is null, its first getWidth call throws and the catch logs it, so
                // bitmap2 stays null for the check that follows.
                bitmap2 = bitmap;
            } catch (Exception e6) {
                e6.printStackTrace();
            }
            // A photo that cannot be decoded cannot be saved; the button comes back.
            if (bitmap2 == null) {
                photoEditActivity.doneButton.setVisibility(View.VISIBLE);
                photoEditActivity.progressBar.setVisibility(View.GONE);
                return;
            }

            // An index of -1 means no filter is selected, and the cropped photo is used as it is.
            // A filter that throws is logged, and the unfiltered bitmap is kept.
            int filterIndex = photoEditActivity.selectedFilterIndex;
            if (filterIndex != -1) {
                try {
                    // Thumbnails of type 1 carry their own processFilter; any other type is
                    // rendered through GPUImage with the thumbnail's filterId configured by
                    // applyFilter.
                    if (MyApplication.instance.filterThumbnails.get(photoEditActivity.selectedFilterIndex).type == 1) {
                        bitmap2 = MyApplication.instance.filterThumbnails.get(photoEditActivity.selectedFilterIndex).imageOptions.processFilter(bitmap2);
                    } else {
                        GPUImage bitmapFilter = new GPUImage(photoEditActivity);
                        bitmapFilter.setImage(bitmap2);
                        MyApplication.instance.applyFilter(MyApplication.instance.filterThumbnails.get(photoEditActivity.selectedFilterIndex).filterId, bitmapFilter);
                        bitmap2 = bitmapFilter.getBitmapWithFilterApplied();
                    }
                } catch (Exception e7) {
                    e7.printStackTrace();
                }
            }
            
            int frameWidth = MyApplication.instance.targetHeight;
            int frameHeight = MyApplication.instance.targetWidth;
            // A mutable copy is required because setPixels and the Canvas drawn on it later both
            // write into it; this copy is the bitmap that gets saved.
            Bitmap blurred = bitmap2.copy(bitmap2.getConfig(), true);
            int w = blurred.getWidth();
            int h = blurred.getHeight();
            int[] pix = new int[w * h];
            // w2 and h2 are the last column and row indices, used to clamp samples at the image
            // edges.
            int w2 = w - 1;
            int h2 = h - 1;
            blurred.getPixels(pix, 0, w, 0, 0, w, h);
            // 半径为25的堆栈模糊
            int radiusy = 25;
            // With radius 25 the window spans div = 51 pixels, and divsum = 26 x 26 = 676. That
            // equals the sum of the triangular weights 26 - |i| over the window, which is 26 + 2 x
            // 325.
            int div = (25 * 2) + 1;
            int divsum = ((div + 1) / 2) * ((div + 1) / 2);
            int[] r = new int[w * h];
            int[] g = new int[w * h];
            int[] b = new int[w * h];
            int[] vMin = new int[Math.max(w, h)];
            // dv divides a weighted sum by 676 by lookup, with one entry for every possible sum up
            // to 255 x 676. For example, a flat channel of 200 gives a sum of 135200, and
            // dv[135200] = 200.
            int[] dv = new int[256 * divsum];
            for (int i7 = 0; i7 < 256 * divsum; i7++) {
                dv[i7] = i7 / divsum;
            }
            
            // stack is a circular buffer of the 51 RGB samples currently in the window, and
            // stackpointer marks its centre slot.
            int[][] stack = new int[div][3];
            int stackpointer;
            int rsum;
            int gsum;
            int bsum;
            int yw = 0;
            int yi = 0;
            int routsum;
            int goutsum;
            int boutsum;
            int rinsum;
            int ginsum;
            int binsum;
            // The first pass blurs each row horizontally, reading pix and writing into the
            // separate r, g and b arrays.
            for (int y = 0; y < h; y++) {
                rinsum = 0;
                ginsum = 0;
                binsum = 0;
                routsum = 0;
                goutsum = 0;
                boutsum = 0;
                rsum = 0;
                gsum = 0;
                bsum = 0;
                // The window is seeded around column 0 with the left-edge pixel repeated for
                // negative offsets, and each sample is weighted by its distance from the centre.
                // The left half plus the centre go into the out sums, and the right half goes into
                // the in sums.
                for (int i11 = -radiusy; i11 <= radiusy; i11++) {
                    int p = pix[yi + Math.min(w2, Math.max(i11, 0))];
                    stack[i11 + radiusy][0] = (p & 16711680) >> 16;
                    stack[i11 + radiusy][1] = (p & 65280) >> 8;
                    stack[i11 + radiusy][2] = p & 255;
                    int rbs = radiusy + 1 - Math.abs(i11);
                    rsum += stack[i11 + radiusy][0] * rbs;
                    gsum += stack[i11 + radiusy][1] * rbs;
                    bsum += stack[i11 + radiusy][2] * rbs;
                    if (i11 > 0) {
                        rinsum += stack[i11 + radiusy][0];
                        ginsum += stack[i11 + radiusy][1];
                        binsum += stack[i11 + radiusy][2];
                    } else {
                        routsum += stack[i11 + radiusy][0];
                        goutsum += stack[i11 + radiusy][1];
                        boutsum += stack[i11 + radiusy][2];
                    }
                }
                stackpointer = radiusy;
                for (int x = 0; x < w; x++) {
                    // Each output is the weighted sum divided by 676 through dv, after which the
                    // window slides one pixel right.
                    r[yi] = dv[rsum];
                    g[yi] = dv[gsum];
                    b[yi] = dv[bsum];
                    // Sliding subtracts the outgoing half from the sum and drops the oldest
                    // sample. It then loads the next pixel to the right, clamped to the last
                    // column, and adds the incoming half. Finally it moves the new centre sample
                    // from the in side to the out side.
                    rsum -= routsum;
                    gsum -= goutsum;
                    bsum -= boutsum;
                    int stackstart = stackpointer - radiusy + div;
                    int sir = stackstart % div;
                    routsum -= stack[sir][0];
                    goutsum -= stack[sir][1];
                    boutsum -= stack[sir][2];
                    // The clamped source column depends only on x, so it is computed on the first
                    // row and reused for every later row.
                    if (y == 0) {
                        vMin[x] = Math.min(x + radiusy + 1, w2);
                    }
                    int p = pix[yw + vMin[x]];
                    stack[sir][0] = (p & 16711680) >> 16;
                    stack[sir][1] = (p & 65280) >> 8;
                    stack[sir][2] = p & 255;
                    rinsum += stack[sir][0];
                    ginsum += stack[sir][1];
                    binsum += stack[sir][2];
                    rsum += rinsum;
                    gsum += ginsum;
                    bsum += binsum;
                    stackpointer = (stackpointer + 1) % div;
                    sir = stackpointer % div;
                    routsum += stack[sir][0];
                    goutsum += stack[sir][1];
                    boutsum += stack[sir][2];
                    rinsum -= stack[sir][0];
                    ginsum -= stack[sir][1];
                    binsum -= stack[sir][2];
                    yi++;
                }
                yw += w;
            }

            // The second pass blurs each column of the r, g and b results vertically and writes
            // the final colours back into pix.
            for (int x = 0; x < w; x++) {
                rinsum = 0;
                ginsum = 0;
                binsum = 0;
                routsum = 0;
                goutsum = 0;
                boutsum = 0;
                rsum = 0;
                gsum = 0;
                bsum = 0;
                // yp starts 25 rows above the top, and Math.max clamps those offsets to row 0. yp
                // stops advancing once it reaches the last row, so short images repeat their
                // bottom row.
                int yp = -radiusy * w;
                for (int i = -radiusy; i <= radiusy; i++) {
                    int yIndex = Math.max(0, yp) + x;
                    stack[i + radiusy][0] = r[yIndex];
                    stack[i + radiusy][1] = g[yIndex];
                    stack[i + radiusy][2] = b[yIndex];
                    int rbs = radiusy + 1 - Math.abs(i);
                    rsum += r[yIndex] * rbs;
                    gsum += g[yIndex] * rbs;
                    bsum += b[yIndex] * rbs;
                    if (i > 0) {
                        rinsum += stack[i + radiusy][0];
                        ginsum += stack[i + radiusy][1];
                        binsum += stack[i + radiusy][2];
                    } else {
                        routsum += stack[i + radiusy][0];
                        goutsum += stack[i + radiusy][1];
                        boutsum += stack[i + radiusy][2];
                    }
                    if (i < h2) {
                        yp += w;
                    }
                }
                yw = x;
                stackpointer = radiusy;
                for (int y = 0; y < h; y++) {
                    // The original pixel's alpha byte is kept; only red, green and blue are
                    // replaced.
                    pix[yw] = (pix[yw] & -16777216) | (dv[rsum] << 16) | (dv[gsum] << 8) | dv[bsum];
                    rsum -= routsum;
                    gsum -= goutsum;
                    bsum -= boutsum;
                    int stackstart = stackpointer - radiusy + div;
                    int sir = stackstart % div;
                    routsum -= stack[sir][0];
                    goutsum -= stack[sir][1];
                    boutsum -= stack[sir][2];
                    // As in the row pass, the clamped row offset (row index times w) depends only
                    // on y, so it is cached from the first column.
                    if (x == 0) {
                        vMin[y] = Math.min(y + radiusy + 1, h2) * w;
                    }
                    int p = x + vMin[y];
                    stack[sir][0] = r[p];
                    stack[sir][1] = g[p];
                    stack[sir][2] = b[p];
                    rinsum += stack[sir][0];
                    ginsum += stack[sir][1];
                    binsum += stack[sir][2];
                    rsum += rinsum;
                    gsum += ginsum;
                    bsum += binsum;
                    stackpointer = (stackpointer + 1) % div;
                    sir = stackpointer;
                    routsum += stack[sir][0];
                    goutsum += stack[sir][1];
                    boutsum += stack[sir][2];
                    rinsum -= stack[sir][0];
                    ginsum -= stack[sir][1];
                    binsum -= stack[sir][2];
                    yw += w;
                }
            }
            blurred.setPixels(pix, 0, w, 0, 0, w, h);
            
            Canvas blurCanvas = new Canvas(blurred);
            Paint paint = new Paint();
            Bitmap fittedSquare = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
            float squareWidth = squareBitmap.getWidth();
            float squareHeight = squareBitmap.getHeight();
            Canvas canvas4 = new Canvas(fittedSquare);
            // The square is first fitted to the frame width and centred vertically. If that makes
            // it taller than the frame, offsetY goes negative, and it is fitted to the height and
            // centred horizontally instead. For a 720 x 1280 frame and a 720 square, scale is 1
            // and offsetY is 280; for a 1280 x 720 frame it switches to scale 1 and offsetX 280.
            float scale = frameWidth / squareWidth;
            float heightScale = frameHeight / squareHeight;
            float offsetY = (frameHeight - (squareHeight * scale)) / 2.0f;
            float offsetX = 0.0f;
            if (offsetY < 0.0f) {
                offsetY = 0.0f;
                offsetX = (frameWidth - (squareWidth * heightScale)) / 2.0f;
                scale = heightScale;
            }
            Matrix matrix2 = new Matrix();
            matrix2.postTranslate(offsetX, offsetY);
            // preScale applies the scale before the translation, so the offsets are in frame
            // pixels and the square's top-left corner lands at (offsetX, offsetY).
            matrix2.preScale(scale, scale);
            Paint paint2 = new Paint();
            paint2.setFilterBitmap(true);
            canvas4.drawBitmap(squareBitmap, matrix2, paint2);
            // fittedSquare is transparent outside the square, so the blurred photo stays visible
            // around it.
            blurCanvas.drawBitmap(fittedSquare, 0.0f, 0.0f, paint);
            paint.setColor(-1996488705);
            paint.setStrokeWidth(120.0f);
            paint.setTextSize(120.0f);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            
            File croppedTempDir = MyApplication.instance.croppedTempDir;
            if (!croppedTempDir.exists()) {
                croppedTempDir.mkdir();
            }
            
            String fileName = "cropped_" + System.currentTimeMillis() + ".png";
            File croppedFile = new File(croppedTempDir, fileName);
            String filepath = Uri.fromFile(croppedFile).getPath();
            FileOutputStream fileOutputStream2 = null;
            File outputFile = new File(filepath);
            try {
                fileOutputStream2 = new FileOutputStream(outputFile);
                // A failed open or write is only logged, and the file is still passed on below.
                blurred.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream2);
            } catch (Exception e2) {
                e2.printStackTrace();
            } finally {
                if (fileOutputStream2 != null) {
                    try {
                        fileOutputStream2.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
            }

            // The saved file reaches handleProcessedFile through the interstitial callback with
            // the secondaryInterval setting, rather than directly as in the multi-photo branch.
            AdManager.getInstance(photoEditActivity).showInterstitialAd(() -> {
                photoEditActivity.handleProcessedFile(outputFile);
            }, AdManager.secondaryInterval);
        }
    }
}
