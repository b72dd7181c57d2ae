/*
 * Renders the transition frames between each pair of neighbouring selected photos and saves them
 * as JPEG files, with one folder per pair. run reads the effect id from the shared activity. Ids
 * below 19 go to the activity's own renderer. For any other id, each pair (i, i+1) gets up to 22
 * frames in which the first image, with a per-frame mask cut out of it, is laid over the second.
 * The cancel and exit flags held by the activity are polled between steps, saved frames are
 * appended to its frameItems, and progress, success and completion are posted back through
 * runOnUiThread. When writeFrameList is set, a text list naming each pair folder's frame pattern
 * is written after all pairs and passed to the activity.
 */
package app.slideshow.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.alsadex.with.music.MyApplication;
import com.alsadex.with.music.activitiess.MultiplePhotosActivity;
import com.alsadex.with.music.photoanimation.R;

import drawing.PaintUtils;
import gallery.ImageItem;
import app.pageflip.FlipPaintDefaults;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

/**
 * Holds only the activity: the images, effect choice, frame size and flags are all read from it
 * while run works, and results are written back into it.
 */
public final class EffectFrameRenderer implements Runnable {
    /**
     * Its flags are read again at many steps below, so a cancel or exit set from outside takes
     * effect between frames rather than only between pairs.
     */
    public final MultiplePhotosActivity activity;

    public EffectFrameRenderer(MultiplePhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Ids from 19 upward are the masked transitions below; anything lower is handed to
        // renderSimpleEffect, and none of this method's folder, list or completion handling runs
        // for it.
        int effect = activity.selectedEffect;
        if (effect < 19) {
            activity.renderSimpleEffect(effect);
            return;
        }
        // Read once for progress reporting only; the loop bound reads the list size again on each
        // pass.
        int size = activity.selectedImages.size();
        // The cancel flag is cleared before starting so a cancel left over from an earlier run
        // does not stop this one; isExiting is not reset here.
        activity.isCancelled = false;
        String folderName = activity.getString(R.string.effect_folder);
        // The whole effect folder is removed first so pair folders from an earlier, longer run
        // cannot show up in the sorted listing at the end.
        File folder = new File(MyApplication.instance.tempImageDir, folderName);
        if (folder.exists()) {
            MultiplePhotosActivity.deleteFolder(folder);
        }
        // The list of the earlier run names the frames just deleted.
        activity.frameItems.clear();
        // Every image and mask below is made at exactly this static frame size, so all bitmaps
        // line up when drawn at offset 0,0.
        int imageWidth = MultiplePhotosActivity.frameWidth;
        int imageHeight = MultiplePhotosActivity.frameHeight;
        System.currentTimeMillis();
        // Stays false until every pair is done without a cancel.
        activity.framesReady = false;
        // Holds the left image of the current pair and is carried across passes, so each photo
        // after the first is loaded and prepared only once.
        Bitmap bitmap = null;
        // Pairs run over (index, index+1), so n images give n-1 pair folders, and with 0 or 1
        // images the body never runs. Example: 4 images give IMG_000, IMG_001 and IMG_002.
        for (int index = 0; index < activity.selectedImages.size() - 1; index++) {
            File folder2 = new File(MyApplication.instance.tempImageDir, folderName);
            if (!folder2.exists()) {
                folder2.mkdirs();
            }
            // Three-digit zero padding keeps name order equal to pair order for up to 1000 pairs,
            // which the sorted listing at the end depends on.
            File subFolder = new File(folder2, String.format("IMG_%03d", index));
            if (!subFolder.exists()) {
                subFolder.mkdirs();
            }
            // Checked only after the folders are made, so a cancelled run can leave an empty pair
            // folder behind.
            if (activity.isCancelled) {
                break;
            }
            if (activity.isExiting) {
                break;
            }
            // In random mode a fresh id is drawn from randomEffectIds for each pair and used for
            // all of that pair's frames. When random mode is off, 19 stays as the fill-black
            // effect.
            if (activity.isRandomEffect && activity.selectedEffect == 19) {
                effect = activity.randomEffectIds[new Random().nextInt(activity.randomEffectIds.length)];
            }
            // Only the first pair loads its left image here; later pairs reuse the right image of
            // the pair before, handed over at the end of the loop.
            if (index == 0) {
                Bitmap pingbitmap = activity.loadBitmap(activity.selectedImages.get(index).path);
                // Each photo goes through the same two steps: a frame-sized mask is built from it,
                // then applied with fixed 1.0f and 0.0f arguments to give a frame-sized bitmap.
                // The source and the mask are recycled straight after, because only the result is
                // kept.
                Bitmap classicmask = activity.createClassicMask(pingbitmap, imageWidth, imageHeight);
                bitmap = activity.applyClassicMask(pingbitmap, classicmask, imageWidth, imageHeight, 1.0f, 0.0f);
                classicmask.recycle();
                pingbitmap.recycle();
                System.gc();
            } else if (bitmap == null || bitmap.isRecycled()) {
                Bitmap pingbitmap = activity.loadBitmap(activity.selectedImages.get(index).path);
                Bitmap classicmask = activity.createClassicMask(pingbitmap, imageWidth, imageHeight);
                bitmap = activity.applyClassicMask(pingbitmap, classicmask, imageWidth, imageHeight, 1.0f, 0.0f);
                classicmask.recycle();
                pingbitmap.recycle();
            }
            int nextIndex = index + 1;
            // The right image of the pair, prepared the same way; it becomes the left image of the
            // next pair at the end of this pass.
            Bitmap pingbitmap2 = activity.loadBitmap(activity.selectedImages.get(nextIndex).path);
            Bitmap classicmask = activity.createClassicMask(pingbitmap2, imageWidth, imageHeight);
            Bitmap nextBitmap = activity.applyClassicMask(pingbitmap2, classicmask, imageWidth, imageHeight, 1.0f, 0.0f);
            classicmask.recycle();
            pingbitmap2.recycle();
            System.gc();
            // This shared static 22 by 22 grid is reset to zeros before each pair's frames;
            // nothing in this file reads it.
            FlipPaintDefaults.gridSteps = new int[22][22];
            for (int row = 0; row < FlipPaintDefaults.gridSteps.length; row++) {
                for (int col = 0; col < FlipPaintDefaults.gridSteps[row].length; col++) {
                    FlipPaintDefaults.gridSteps[row][col] = 0;
                }
            }
            // frame only advances after a JPEG is saved, so it runs 0 to 21 and names img00 to
            // img21. Any break leaves the pair with fewer frames.
            int frame = 0;
            // Exit and cancel are checked before every frame, so stopping takes effect at most one
            // frame later.
            while (frame < 22 && !activity.isExiting && !activity.isCancelled) {
                // The current image with the frame's mask cut out of it, drawn over the next image below.
                Bitmap Overlaybitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // DST_OUT keeps the overlay only where the mask is transparent: each mask pixel
                // removes overlay alpha by its own alpha, so only the mask's alpha matters and not
                // its colour. The opaque part of each mask below is therefore the part already
                // showing the next image.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                Canvas canvas = new Canvas(Overlaybitmap);
                // The overlay starts each frame as a full copy of the current image. Masks are not
                // built up over frames: each branch redraws the whole shape for its own frame
                // number.
                canvas.drawBitmap(bitmap, 0, 0, null);
                if (activity.isExiting) {
                    break;
                }
                // An id that matches none of the branches draws no mask, so its frames show only
                // the current image.
                if (effect == 19) {
                    // The fill-black mask for this frame number comes from the activity; id 25
                    // uses the same call.
                    canvas.drawBitmap(activity.createFillBlackBitmap(imageWidth, imageHeight, frame), 0.0f, 0.0f, paint);
                } else if (effect == 20) {
                    Paint maskPaint = PaintUtils.createPaint(Color.BLACK, true);
                    maskPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    Bitmap maskBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
                    Canvas maskCanvas = new Canvas(maskBitmap);
                    // dx and dy are half the widths of a plus shape centred in the frame. They
                    // grow linearly and reach half the image size, so the cross covers the frame,
                    // when frame equals defaultStrokeWidth.
                    float dx = (imageWidth / (FlipPaintDefaults.defaultStrokeWidth * 2.0f)) * frame;
                    float dy = (imageHeight / (FlipPaintDefaults.defaultStrokeWidth * 2.0f)) * frame;
                    Path path = new Path();
                    float width = imageWidth;
                    float height = imageHeight;
                    // Outlines the plus: a vertical bar 2*dx wide over the full height and a
                    // horizontal bar 2*dy high over the full width.
                    path.moveTo((width / 2.0f) + dx, 0.0f);
                    path.lineTo((width / 2.0f) + dx, (height / 2.0f) - dy);
                    path.lineTo(width, (height / 2.0f) - dy);
                    path.lineTo(width, (height / 2.0f) + dy);
                    path.lineTo((width / 2.0f) + dx, (height / 2.0f) + dy);
                    path.lineTo((width / 2.0f) + dx, height);
                    path.lineTo((width / 2.0f) - dx, height);
                    path.lineTo((width / 2.0f) - dx, (height / 2.0f) - dy);
                    path.lineTo(0.0f, (height / 2.0f) - dy);
                    path.lineTo(0.0f, (height / 2.0f) + dy);
                    PaintUtils.closeWithTwoLines(path, (width / 2.0f) - dx, (height / 2.0f) + dy, (width / 2.0f) - dx, 0.0f);
                    maskCanvas.drawPath(path, maskPaint);
                    activity.onMaskDrawn();
                    canvas.drawBitmap(maskBitmap, 0.0f, 0.0f, paint);
                } else if (effect == 21) {
                    Paint maskPaint = new Paint();
                    maskPaint.setColor(Color.BLACK);
                    maskPaint.setStrokeCap(Paint.Cap.BUTT);
                    maskPaint.setAntiAlias(true);
                    maskPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    Bitmap maskBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
                    // Here the full defaultStrokeWidth is the divisor, not twice it. dx and dy
                    // pull the two curves' control points off the centre in opposite directions,
                    // so the lens between the bottom-left and top-right corners is a thin line at
                    // frame 0 and widens with each frame.
                    float dx = (imageWidth / FlipPaintDefaults.defaultStrokeWidth) * frame;
                    float dy = (imageHeight / FlipPaintDefaults.defaultStrokeWidth) * frame;
                    Canvas maskCanvas = new Canvas(maskBitmap);
                    Path path = new Path();
                    path.moveTo(0.0f, imageHeight);
                    path.cubicTo(0.0f, imageHeight, (imageWidth / 2.0f) - dx, (imageHeight / 2.0f) - dy, imageWidth, 0.0f);
                    path.cubicTo(imageWidth, 0.0f, (imageWidth / 2.0f) + dx, (imageHeight / 2.0f) + dy, 0.0f, imageHeight);
                    path.close();
                    maskCanvas.drawPath(path, maskPaint);
                    activity.onMaskDrawn();
                    canvas.drawBitmap(maskBitmap, 0.0f, 0.0f, paint);
                } else if (effect == 22) {
                    Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    maskPaint.setColor(Color.BLACK);
                    Bitmap maskBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
                    Canvas maskCanvas = new Canvas(maskBitmap);
                    float radius = FlipPaintDefaults.halfDiagonal(imageWidth * 2, imageHeight * 2);
                    // The hole's radius falls by radius/defaultStrokeWidth per frame, so the
                    // current image shrinks to a centred circle while the next image closes in
                    // around it.
                    float shrink = (radius / FlipPaintDefaults.defaultStrokeWidth) * frame;
                    maskPaint.setColor(Color.BLACK);
                    maskCanvas.drawColor(Color.BLACK);
                    maskPaint.setColor(Color.TRANSPARENT);
                    // The mask is painted fully black first. Drawing a transparent source with
                    // SRC_OUT leaves zero alpha inside the circle, which cuts a hole through the
                    // black.
                    maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
                    maskCanvas.drawCircle(imageWidth / 2.0f, imageHeight / 2.0f, radius - shrink, maskPaint);
                    activity.onMaskDrawn();
                    canvas.drawBitmap(maskBitmap, 0.0f, 0.0f, paint);
                } else if (effect == 23) {
                    Paint maskPaint = PaintUtils.createPaint(Color.BLACK, true);
                    maskPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    Bitmap maskBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
                    // The radius is the diagonal divided by 21 and multiplied by frame, so at the
                    // last frame, 21, the circle centred on the bottom-left corner reaches the far
                    // corner. Example: for 1080 by 1920 the diagonal is about 2202.9, giving a
                    // radius of about 1049 at frame 10 and 2202.9 at frame 21.
                    new Canvas(maskBitmap).drawCircle(0.0f, imageHeight, (((float) Math.sqrt((imageHeight * imageHeight) + (imageWidth * imageWidth))) / 21.0f) * frame, maskPaint);
                    activity.onMaskDrawn();
                    canvas.drawBitmap(maskBitmap, 0.0f, 0.0f, paint);
                } else if (effect == 24) {
                    Paint maskPaint = PaintUtils.createPaint(Color.BLACK, true);
                    maskPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    Bitmap maskBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
                    // The reverse of 22: a filled circle grows out from the centre by halfDiagonal
                    // of double the size, divided by defaultStrokeWidth, per frame.
                    new Canvas(maskBitmap).drawCircle(imageWidth / 2.0f, imageHeight / 2.0f, (FlipPaintDefaults.halfDiagonal(imageWidth * 2, imageHeight * 2) / FlipPaintDefaults.defaultStrokeWidth) * frame, maskPaint);
                    activity.onMaskDrawn();
                    canvas.drawBitmap(maskBitmap, 0.0f, 0.0f, paint);
                } else if (effect == 25) {
                    Bitmap fillblackbitmap = activity.createFillBlackBitmap(imageWidth, imageHeight, frame);
                    canvas.drawBitmap(fillblackbitmap, 0.0f, 0.0f, paint);
                } else if (effect == 26) {
                    Paint maskPaint = PaintUtils.createPaint(Color.BLACK, true);
                    maskPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    Bitmap maskBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
                    Canvas maskCanvas = new Canvas(maskBitmap);
                    float width = imageWidth;
                    float height = imageHeight;
                    // A centred diamond with half-extents dx and dy. Its tips reach the edge
                    // midpoints at frame = defaultStrokeWidth/2, and its sides pass the corners at
                    // frame = defaultStrokeWidth, where dx equals the width and dy equals the
                    // height.
                    float dx = (width / FlipPaintDefaults.defaultStrokeWidth) * frame;
                    float dy = (height / FlipPaintDefaults.defaultStrokeWidth) * frame;
                    Path path = new Path();
                    path.moveTo(width / 2.0f, (height / 2.0f) - dy);
                    path.lineTo((width / 2.0f) + dx, height / 2.0f);
                    path.lineTo(width / 2.0f, (height / 2.0f) + dy);
                    PaintUtils.closeWithTwoLines(path, (width / 2.0f) - dx, height / 2.0f, width / 2.0f, (height / 2.0f) - dy);
                    maskCanvas.drawPath(path, maskPaint);
                    canvas.drawBitmap(maskBitmap, 0.0f, 0.0f, paint);
                } else if (effect == 27) {
                    Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    maskPaint.setColor(Color.BLACK);
                    maskPaint.setColor(Color.TRANSPARENT);
                    maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
                    Bitmap maskBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
                    Canvas maskCanvas = new Canvas(maskBitmap);
                    maskCanvas.drawColor(Color.BLACK);
                    Path path = new Path();
                    float width = imageWidth;
                    float height = imageHeight;
                    // The inverse of 26: the half-extents start at the full width and height at
                    // frame 0 and shrink by a 1/defaultStrokeWidth share per frame. The diamond is
                    // cut as a hole from an all-black mask, so the current image shrinks to a
                    // diamond that closes at frame = defaultStrokeWidth.
                    float dx = width - ((width / FlipPaintDefaults.defaultStrokeWidth) * frame);
                    float dy = height - ((height / FlipPaintDefaults.defaultStrokeWidth) * frame);
                    path.moveTo(width / 2.0f, (height / 2.0f) - dy);
                    path.lineTo((width / 2.0f) + dx, height / 2.0f);
                    path.lineTo(width / 2.0f, (height / 2.0f) + dy);
                    PaintUtils.closeWithTwoLines(path, (width / 2.0f) - dx, height / 2.0f, width / 2.0f, (height / 2.0f) - dy);
                    maskPaint.setColor(Color.TRANSPARENT);
                    maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
                    maskCanvas.drawPath(path, maskPaint);
                    activity.onMaskDrawn();
                    canvas.drawBitmap(maskBitmap, 0.0f, 0.0f, paint);
                } else if (effect == 28) {
                    Bitmap maskBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
                    Canvas maskCanvas = new Canvas(maskBitmap);
                    // Four ovals centred on the four edges, with half-thickness dx or dy, let the
                    // next image bulge in from every side. They are drawn with the shared
                    // FlipPaintDefaults.paint, whose alpha decides how much is erased.
                    float dy = (imageHeight / (FlipPaintDefaults.defaultStrokeWidth * 2.0f)) * frame;
                    float dx = (imageWidth / (FlipPaintDefaults.defaultStrokeWidth * 2.0f)) * frame;
                    RectF leftOval = new RectF(-dx, 0.0f, dx, imageHeight);
                    RectF topOval = new RectF(0.0f, -dy, imageWidth, dy);
                    RectF rightOval = new RectF(imageWidth - dx, 0.0f, imageWidth + dx, imageHeight);
                    RectF bottomOval = new RectF(0.0f, imageHeight - dy, imageWidth, imageHeight + dy);
                    Paint ovalPaint = FlipPaintDefaults.paint;
                    maskCanvas.drawOval(leftOval, ovalPaint);
                    maskCanvas.drawOval(topOval, ovalPaint);
                    maskCanvas.drawOval(rightOval, ovalPaint);
                    maskCanvas.drawOval(bottomOval, ovalPaint);
                    activity.onMaskDrawn();
                    canvas.drawBitmap(maskBitmap, 0.0f, 0.0f, paint);
                } else if (effect == 29) {
                    Paint maskPaint = PaintUtils.createPaint(Color.BLACK, true);
                    maskPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    Bitmap maskBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
                    Canvas maskCanvas = new Canvas(maskBitmap);
                    // Two diagonal bands forming an X. The first subpath runs from the top-left to
                    // the bottom-right corner and the second from the top-right to the
                    // bottom-left; each widens by dx along the horizontal edges and by dy along
                    // the vertical ones.
                    float dx = (imageWidth / (FlipPaintDefaults.defaultStrokeWidth * 2.0f)) * frame;
                    float dy = (imageHeight / (FlipPaintDefaults.defaultStrokeWidth * 2.0f)) * frame;
                    Path path = new Path();
                    path.moveTo(0.0f, dy);
                    path.lineTo(0.0f, 0.0f);
                    path.lineTo(dx, 0.0f);
                    path.lineTo(imageWidth, imageHeight - dy);
                    path.lineTo(imageWidth, imageHeight);
                    path.lineTo(imageWidth - dx, imageHeight);
                    path.lineTo(0.0f, dy);
                    path.close();
                    path.moveTo(imageWidth - dx, 0.0f);
                    path.lineTo(imageWidth, 0.0f);
                    path.lineTo(imageWidth, dy);
                    path.lineTo(dx, imageHeight);
                    path.lineTo(0.0f, imageHeight);
                    PaintUtils.closeWithTwoLines(path, 0.0f, imageHeight - dy, imageWidth - dx, 0.0f);
                    maskCanvas.drawPath(path, maskPaint);
                    canvas.drawBitmap(maskBitmap, 0.0f, 0.0f, paint);
                } else if (effect == 30) {
                    Paint maskPaint = new Paint();
                    maskPaint.setColor(Color.BLACK);
                    maskPaint.setStrokeCap(Paint.Cap.BUTT);
                    maskPaint.setAntiAlias(true);
                    maskPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    Bitmap maskBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
                    // dx is the half-width of a vertical band centred on the frame. The band is
                    // 2*dx wide at the top and bottom edges and pinched to dx wide between one
                    // sixth and five sixths of the height.
                    float dx = (imageWidth / FlipPaintDefaults.defaultStrokeWidth) * frame;
                    int rowStep = imageHeight / FlipPaintDefaults.defaultStrokeWidth;
                    Canvas maskCanvas = new Canvas(maskBitmap);
                    Path path = new Path();
                    // Integer halves and sixths are used, so for odd sizes the centre line sits
                    // half a pixel left or up.
                    path.moveTo(imageWidth / 2, 0.0f);
                    path.lineTo((imageWidth / 2) - dx, 0.0f);
                    path.lineTo((imageWidth / 2) - (dx / 2.0f), imageHeight / 6);
                    path.lineTo((imageWidth / 2) - (dx / 2.0f), imageHeight - imageHeight / 6);
                    path.lineTo((imageWidth / 2) - dx, imageHeight);
                    path.lineTo((imageWidth / 2) + dx, imageHeight);
                    path.lineTo((imageWidth / 2) + (dx / 2.0f), imageHeight - imageHeight / 6);
                    path.lineTo((imageWidth / 2) + (dx / 2.0f), imageHeight / 6);
                    path.lineTo((imageWidth / 2) + dx, 0.0f);
                    path.lineTo((imageWidth / 2) - dx, 0.0f);
                    path.close();
                    maskCanvas.drawPath(path, maskPaint);
                    activity.onMaskDrawn();
                    canvas.drawBitmap(maskBitmap, 0.0f, 0.0f, paint);
                } else if (effect == 32) {
                    // frame is not passed, so this mask does not depend on the frame number.
                    Bitmap fillblackbitmap = activity.createStaticFillBlackBitmap(imageWidth, imageHeight);
                    canvas.drawBitmap(fillblackbitmap, 0.0f, 0.0f, paint);
                } else if (effect == 33) {
                    Paint maskPaint = PaintUtils.createPaint(Color.BLACK, true);
                    maskPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    Bitmap maskBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
                    Canvas maskCanvas = new Canvas(maskBitmap);
                    float width = imageWidth;
                    float height = imageHeight;
                    // Only the top-right to bottom-left band of 29, growing twice as fast because
                    // the divisor is defaultStrokeWidth rather than twice it.
                    float dx = (width / FlipPaintDefaults.defaultStrokeWidth) * frame;
                    float dy = (height / FlipPaintDefaults.defaultStrokeWidth) * frame;
                    Path path = new Path();
                    path.moveTo(width - dx, 0.0f);
                    path.lineTo(width, 0.0f);
                    path.lineTo(width, dy);
                    path.lineTo(dx, height);
                    path.lineTo(0.0f, height);
                    PaintUtils.closeWithTwoLines(path, 0.0f, height - dy, width - dx, 0.0f);
                    maskCanvas.drawPath(path, maskPaint);
                    canvas.drawBitmap(maskBitmap, 0.0f, 0.0f, paint);
                } else if (effect == 34) {
                    Paint maskPaint = PaintUtils.createPaint(Color.BLACK, true);
                    maskPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    Bitmap maskBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
                    Canvas maskCanvas = new Canvas(maskBitmap);
                    float width = imageWidth;
                    float height = imageHeight;
                    // Only the top-left to bottom-right band of 29, growing at the same doubled
                    // rate as 33.
                    float dx = (width / FlipPaintDefaults.defaultStrokeWidth) * frame;
                    float dy = (height / FlipPaintDefaults.defaultStrokeWidth) * frame;
                    Path path = new Path();
                    path.moveTo(0.0f, dy);
                    path.lineTo(0.0f, 0.0f);
                    path.lineTo(dx, 0.0f);
                    path.lineTo(width, height - dy);
                    path.lineTo(width, height);
                    path.lineTo(width - dx, height);
                    path.lineTo(0.0f, dy);
                    path.close();
                    maskCanvas.drawPath(path, maskPaint);
                    canvas.drawBitmap(maskBitmap, 0.0f, 0.0f, paint);
                } else if (effect == 35) {
                    Paint maskPaint = PaintUtils.createPaint(Color.BLACK, true);
                    maskPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    Bitmap maskBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
                    // A centred rectangle 2*dx by 2*dy that fills the frame when frame equals
                    // defaultStrokeWidth. The centre uses integer halves.
                    float dx = (imageWidth / (FlipPaintDefaults.defaultStrokeWidth * 2.0f)) * frame;
                    float dy = (imageHeight / (FlipPaintDefaults.defaultStrokeWidth * 2.0f)) * frame;
                    RectF rect = new RectF(((imageWidth / 2) - dx) - 0.0f, ((imageHeight / 2) - dy) - 0.0f, (imageWidth / 2) + dx, (imageHeight / 2) + dy + 0.0f);
                    Canvas maskCanvas = new Canvas(maskBitmap);
                    maskCanvas.drawRect(rect, maskPaint);
                    canvas.drawBitmap(maskBitmap, 0.0f, 0.0f, paint);
                } else if (effect == 31) {
                    // Four pie wedges of a circle around the centre, starting at 90, 180, 270 and
                    // 360 degrees, which on an Android canvas are the bottom, left, top and right,
                    // measured clockwise. Each sweeps 90/defaultStrokeWidth degrees per frame, so
                    // together they close the frame like a clock wipe at frame =
                    // defaultStrokeWidth.
                    float radius = FlipPaintDefaults.halfDiagonal(imageWidth, imageHeight);
                    Paint maskPaint = PaintUtils.createPaint(Color.BLACK, true);
                    maskPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    Bitmap maskBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
                    Canvas maskCanvas = new Canvas(maskBitmap);
                    RectF arcBounds = new RectF();
                    arcBounds.set(((imageWidth / 2.0f) - radius) - 0.0f, ((imageHeight / 2.0f) - radius) - 0.0f, (imageWidth / 2.0f) + radius, (imageHeight / 2.0f) + radius + 0.0f);
                    float sweep = (90.0f / FlipPaintDefaults.defaultStrokeWidth) * frame;
                    maskCanvas.drawArc(arcBounds, 90.0f, sweep, true, maskPaint);
                    maskCanvas.drawArc(arcBounds, 180.0f, sweep, true, maskPaint);
                    maskCanvas.drawArc(arcBounds, 270.0f, sweep, true, maskPaint);
                    maskCanvas.drawArc(arcBounds, 360.0f, sweep, true, maskPaint);
                    activity.onMaskDrawn();
                    canvas.drawBitmap(maskBitmap, 0.0f, 0.0f, paint);
                } else if (effect == 36) {
                    Paint maskPaint = PaintUtils.createPaint(Color.BLACK, true);
                    maskPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    Bitmap maskBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
                    Canvas maskCanvas = new Canvas(maskBitmap);
                    float dx = (imageWidth / (FlipPaintDefaults.defaultStrokeWidth * 2.0f)) * frame;
                    float dy = (imageHeight / (FlipPaintDefaults.defaultStrokeWidth * 2.0f)) * frame;
                    Path path = new Path();
                    // Four open subpaths make up the shape: left and right strips dx wide over the
                    // full height, and top and bottom strips dy high between them. Filling closes
                    // each subpath, so the current image shrinks to a centred rectangle.
                    path.moveTo(0.0f, 0.0f);
                    path.lineTo(0.0f, imageHeight);
                    path.lineTo(dx, imageHeight);
                    path.lineTo(dx, 0.0f);
                    path.moveTo(imageWidth, imageHeight);
                    path.lineTo(imageWidth, 0.0f);
                    path.lineTo(imageWidth - dx, 0.0f);
                    path.lineTo(imageWidth - dx, imageHeight);
                    path.moveTo(dx, dy);
                    path.lineTo(dx, 0.0f);
                    path.lineTo(imageWidth - dx, 0.0f);
                    path.lineTo(imageWidth - dx, dy);
                    path.moveTo(dx, imageHeight - dy);
                    path.lineTo(dx, imageHeight);
                    path.lineTo(imageWidth - dx, imageHeight);
                    path.lineTo(imageWidth - dx, imageHeight - dy);
                    maskCanvas.drawPath(path, maskPaint);
                    canvas.drawBitmap(maskBitmap, 0.0f, 0.0f, paint);
                } else if (effect == 37) {
                    Bitmap maskBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
                    Canvas maskCanvas = new Canvas(maskBitmap);
                    Paint paint6 = PaintUtils.createPaint(Color.BLACK, true);
                    paint6.setStyle(Paint.Style.FILL_AND_STROKE);
                    // Ten horizontal slats, each growing down from the top of its own tenth of the
                    // height. Example: for a height of 1000 the slats start at 0, 100 and so on up
                    // to 900, each frame*100/defaultStrokeWidth tall, so they meet when frame
                    // equals defaultStrokeWidth; Rect truncates the edges to whole pixels.
                    float barHeight = (frame * (imageHeight / 10.0f)) / FlipPaintDefaults.defaultStrokeWidth;
                    for (int bar = 0; bar < 10; bar++) {
                        maskCanvas.drawRect(new Rect(0, (int) ((imageHeight / 10.0f) * bar), imageWidth, (int) (((imageHeight / 10.0f) * bar) + barHeight)), paint6);
                    }
                    activity.onMaskDrawn();
                    canvas.drawBitmap(maskBitmap, 0.0f, 0.0f, paint);
                } else if (effect == 38) {
                    Bitmap maskBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
                    Canvas maskCanvas = new Canvas(maskBitmap);
                    Paint paint6 = PaintUtils.createPaint(Color.BLACK, true);
                    paint6.setStyle(Paint.Style.FILL_AND_STROKE);
                    // The vertical form of 37: ten slats, each growing rightward from the left
                    // edge of its own tenth of the width.
                    float barWidth = ((imageWidth / 10.0f) / FlipPaintDefaults.defaultStrokeWidth) * frame;
                    for (int bar = 0; bar < 10; bar++) {
                        maskCanvas.drawRect(new Rect((int) ((imageWidth / 10.0f) * bar), 0, (int) (((imageWidth / 10.0f) * bar) + barWidth), imageHeight), paint6);
                    }
                    activity.onMaskDrawn();
                    canvas.drawBitmap(maskBitmap, 0.0f, 0.0f, paint);
                } else if (effect == 39) {
                    Paint maskPaint = PaintUtils.createPaint(Color.BLACK, true);
                    maskPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    Bitmap maskBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
                    // A circle centred on the top-left corner whose radius grows by the diagonal
                    // over defaultStrokeWidth per frame, so it reaches the far corner at frame =
                    // defaultStrokeWidth. Unlike 23, the divisor here is defaultStrokeWidth, not
                    // 21.
                    new Canvas(maskBitmap).drawCircle(0.0f, 0.0f, (((float) Math.sqrt((imageHeight * imageHeight) + (imageWidth * imageWidth))) / FlipPaintDefaults.defaultStrokeWidth) * frame, maskPaint);
                    activity.onMaskDrawn();
                    canvas.drawBitmap(maskBitmap, 0.0f, 0.0f, paint);
                } else if (effect == 40) {
                    Paint maskPaint = PaintUtils.createPaint(Color.BLACK, true);
                    maskPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    Bitmap maskBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
                    Canvas maskCanvas = new Canvas(maskBitmap);
                    // Two half-height bars. The upper bar grows rightward by
                    // width/(defaultStrokeWidth/2) per frame and spans the full width at frame =
                    // defaultStrokeWidth/2. The lower bar's left edge sits at width minus
                    // width/((defaultStrokeWidth-1)/2) times the whole frames past that half.
                    float half = FlipPaintDefaults.defaultStrokeWidth / 2.0f;
                    float width = imageWidth;
                    float height = imageHeight;
                    float barWidth = (width / (FlipPaintDefaults.defaultStrokeWidth / 2.0f)) * frame;
                    maskCanvas.drawRoundRect(new RectF(0.0f, 0.0f, barWidth, height / 2.0f), 0.0f, 0.0f, maskPaint);
                    // The lower bar starts once the upper one has crossed the whole width.
                    if (frame >= half + 0.5f) {
                        maskCanvas.drawRoundRect(new RectF(width - ((width / ((FlipPaintDefaults.defaultStrokeWidth - 1) / 2.0f)) * ((int) (frame - half))), height / 2.0f, width, height), 0.0f, 0.0f, maskPaint);
                    }
                    canvas.drawBitmap(maskBitmap, 0.0f, 0.0f, paint);
                } else if (effect == 41) {
                    Paint maskPaint = PaintUtils.createPaint(Color.BLACK, true);
                    maskPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    Bitmap maskBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
                    // As 39, but centred on the top-right corner.
                    new Canvas(maskBitmap).drawCircle(imageWidth, 0.0f, (((float) Math.sqrt((imageHeight * imageHeight) + (imageWidth * imageWidth))) / FlipPaintDefaults.defaultStrokeWidth) * frame, maskPaint);
                    activity.onMaskDrawn();
                    canvas.drawBitmap(maskBitmap, 0.0f, 0.0f, paint);
                } else if (effect == 42) {
                    // Ids 42 to 45 take their whole per-frame mask from matching activity methods.
                    Bitmap fillblackbitmap = activity.createEffect42Mask(imageWidth, imageHeight, frame);
                    canvas.drawBitmap(fillblackbitmap, 0.0f, 0.0f, paint);
                } else if (effect == 43) {
                    Bitmap fillblackbitmap = activity.createEffect43Mask(imageWidth, imageHeight, frame);
                    canvas.drawBitmap(fillblackbitmap, 0.0f, 0.0f, paint);
                } else if (effect == 44) {
                    Bitmap fillblackbitmap = activity.createEffect44Mask(imageWidth, imageHeight, frame);
                    canvas.drawBitmap(fillblackbitmap, 0.0f, 0.0f, paint);
                } else if (effect == 45) {
                    Bitmap fillblackbitmap = activity.createEffect45Mask(imageWidth, imageHeight, frame);
                    canvas.drawBitmap(fillblackbitmap, 0.0f, 0.0f, paint);
                }
                // The next image is drawn first and the masked overlay on top, so wherever the
                // overlay was erased the next image shows through.
                Bitmap resultBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas2 = new Canvas(resultBitmap);
                canvas2.drawBitmap(nextBitmap, 0.0f, 0.0f, null);
                canvas2.drawBitmap(Overlaybitmap, 0.0f, 0.0f, new Paint());
                // Checked again after composing, so a cancel that arrives during mask drawing
                // writes no file.
                if (activity.isCancelled || activity.isExiting) {
                    break;
                }
                // Locale.US keeps the digits ASCII whatever the device locale, so the names match
                // the img%02d pattern written to the list; two digits cover frames 00 to 21.
                File file = new File(subFolder, String.format(Locale.US, "img%02d.jpg", Integer.valueOf(frame)));
                try {
                    // A leftover file with the same name is removed before writing.
                    if (file.exists()) {
                        file.delete();
                    }
                    if (!activity.isCancelled && !activity.isExiting) {
                        FileOutputStream foStream = new FileOutputStream(file);
                        // Saved as a JPEG at quality 100; the stream is closed before the item is
                        // recorded.
                        resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, foStream);
                        foStream.close();
                        if (!activity.isCancelled && !activity.isExiting) {
                            // An item is added only after its file is closed and no stop was
                            // requested, so frameItems lists completed frames in write order, pair
                            // by pair.
                            ImageItem imageItem = new ImageItem();
                            imageItem.path = file.getAbsolutePath();
                            activity.frameItems.add(imageItem);
                            frame++;
                        } else {
                            break;
                        }
                    } else {
                        break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A frame that cannot be written ends this pair's frames.
                    break;
                }
            }
            // Progress is posted after each pair as (pairs done, image count), even when the frame
            // loop ended early. Example: 4 images report 1/4, 2/4 and 3/4.
            activity.runOnUiThread(new ProgressUpdateRunnable(activity, nextIndex, size));
            // The prepared right image becomes the next pair's left image, so it is not loaded
            // again.
            bitmap = nextBitmap;
        }
        // Only the cancel flag leads to this failure path, which returns before the list is
        // written and before the finished notice.
        if (activity.isCancelled) {
            activity.renderSucceeded = false;
            activity.runOnUiThread(new RenderCancelledRunnable(activity));
            return;
        }
        // Set before the list is written, so both stay true even if writing the list fails.
        activity.renderSucceeded = true;
        activity.framesReady = true;
        if (activity.writeFrameList) {
            String folderName2 = activity.getString(R.string.effect_folder);
            if (!MyApplication.instance.tempImageDir.exists()) {
                MyApplication.instance.tempImageDir.mkdirs();
            }
            // With fewer than two images no pair folder was made, and the list is empty.
            new File(MyApplication.instance.tempImageDir, folderName2).mkdirs();
            // Arrays.sort on File compares path names; with IMG_%03d folder names this equals pair
            // order.
            File[] listFiles = new File(MyApplication.instance.tempImageDir, folderName2).listFiles();
            Arrays.sort(listFiles);
            try {
                if (!MyApplication.instance.outputDir.exists()) {
                    MyApplication.instance.outputDir.mkdirs();
                }
                if (MyApplication.instance.tempImageDir.exists()) {
                    MyApplication.instance.tempImageDir.mkdir();
                }
                // The list file sits at the root of the temp folder and is recreated on each run.
                File listFile = new File(MyApplication.instance.tempImageDir, "cn1.txt");
                if (listFile.exists()) {
                    listFile.delete();
                }
                FileWriter fileWriter = new FileWriter(listFile);
                for (File imageFolder : listFiles) {
                    // One line per pair folder, not per frame, in the form file
                    // '<folder>/img%02d.jpg'. The %02d is left as literal text matching the frame
                    // names img00 to img21.
                    fileWriter.append("file '" + imageFolder.getAbsolutePath() + "/img%02d.jpg" + "'\n");
                }
                fileWriter.flush();
                fileWriter.close();
                // The activity receives the list file only when it was written without an
                // IOException; on failure only the stack trace is printed.
                activity.runOnUiThread(new PhotoPathRunnable(activity, listFile));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Posted whenever the run was not cancelled, including when writeFrameList is off or
        // writing the list failed.
        activity.runOnUiThread(new RenderFinishedRunnable(activity));
    }
}
