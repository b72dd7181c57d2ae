// Stand-in for SimpleCropView's com.isseiaoki.simplecropview.CropImageView (not served): an ImageView
// that shows its bitmap fitted in the view under a crop frame. The frame fills the image (FIT_IMAGE,
// the image's own ratio), is free (FREE), or keeps a custom ratio (setCustomRatio); a drag inside it
// moves it, a drag at a corner resizes it. getCroppedBitmap gives the part of the bitmap inside it.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Keeps the frame in bitmap pixels and maps it to the view only when drawing or touching, through
 * scale() and the centring offsets; each setter resets it. A corner drag keeps the opposite corner
 * fixed and, outside FREE, the ratio.
 */
public class CropImageView extends ImageView {

    /**
     * Only three modes here; SimpleCropView's CropMode also has fixed ratios such as SQUARE and
     * RATIO_16_9, and circle modes.
     */
    public enum CropMode {
        FIT_IMAGE, FREE, CUSTOM
    }

    private static final float HANDLE_DP = 24f;
    private static final float MIN_FRAME_PX = 16f;

    private Bitmap bitmap;
    private CropMode cropMode = CropMode.FIT_IMAGE;
    private int ratioX = 1;
    private int ratioY = 1;
    /** The crop frame in bitmap pixels. */
    private final RectF frame = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final RectF imageRect = new RectF();
    private int touchCorner = -1;
    private boolean touchMove;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3f);
        shadePaint.setColor(0xBB000000);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        resetFrame();
    }

    /** A frame of ratioX:ratioY, as large as the image allows (mode CUSTOM). */
    public void setCustomRatio(int ratioX, int ratioY) {
        this.ratioX = ratioX;
        this.ratioY = ratioY;
        cropMode = CropMode.CUSTOM;
        resetFrame();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        resetFrame();
    }

    /** The part of the bitmap inside the frame, or null when there is no bitmap. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        int left = Math.max(0, Math.round(frame.left));
        int top = Math.max(0, Math.round(frame.top));
        int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(frame.width())));
        int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(frame.height())));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    private void resetFrame() {
        if (bitmap == null) {
            frame.setEmpty();
        } else if (cropMode == CropMode.CUSTOM) {
            float w = bitmap.getWidth(), h = bitmap.getHeight();
            float fw = w, fh = w * ratioY / ratioX;
            if (fh > h) {
                fh = h;
                fw = h * ratioX / ratioY;
            }
            frame.set((w - fw) / 2f, (h - fh) / 2f, (w + fw) / 2f, (h + fh) / 2f);
        } else {
            frame.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        invalidate();
    }

    /** View pixels per bitmap pixel; the bitmap is fitted and centred in the view. */
    private float scale() {
        return Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
    }

    /**
     * Draws only the shade and a plain outline; SimpleCropView also draws corner handles and guide
     * lines.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float s = scale();
        float ox = (getWidth() - bitmap.getWidth() * s) / 2f, oy = (getHeight() - bitmap.getHeight() * s) / 2f;
        imageRect.set(ox, oy, ox + bitmap.getWidth() * s, oy + bitmap.getHeight() * s);
        canvas.drawBitmap(bitmap, null, imageRect, null);
        float l = ox + frame.left * s, t = oy + frame.top * s, r = ox + frame.right * s, b = oy + frame.bottom * s;
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, t, shadePaint);
        canvas.drawRect(imageRect.left, b, imageRect.right, imageRect.bottom, shadePaint);
        canvas.drawRect(imageRect.left, t, l, b, shadePaint);
        canvas.drawRect(r, t, imageRect.right, b, shadePaint);
        canvas.drawRect(l, t, r, b, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        float s = scale();
        float ox = (getWidth() - bitmap.getWidth() * s) / 2f, oy = (getHeight() - bitmap.getHeight() * s) / 2f;
        // Touch point in bitmap pixels.
        float x = (event.getX() - ox) / s, y = (event.getY() - oy) / s;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchCorner = cornerAt(x, y, HANDLE_DP * getResources().getDisplayMetrics().density / s);
                touchMove = touchCorner < 0 && frame.contains(x, y);
                lastX = x;
                lastY = y;
                return touchCorner >= 0 || touchMove;
            case MotionEvent.ACTION_MOVE:
                if (touchMove) {
                    float dx = Math.max(-frame.left, Math.min(bitmap.getWidth() - frame.right, x - lastX));
                    float dy = Math.max(-frame.top, Math.min(bitmap.getHeight() - frame.bottom, y - lastY));
                    frame.offset(dx, dy);
                } else if (touchCorner >= 0) {
                    dragCorner(x, y, MIN_FRAME_PX / s);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                touchCorner = -1;
                touchMove = false;
                return true;
        }
    }

    /** 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left, -1 none within reach. */
    private int cornerAt(float x, float y, float reach) {
        float[][] corners = {{frame.left, frame.top}, {frame.right, frame.top}, {frame.right, frame.bottom}, {frame.left, frame.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(x - corners[i][0]) <= reach && Math.abs(y - corners[i][1]) <= reach) {
                return i;
            }
        }
        return -1;
    }

    /** Moves the touched corner to (x, y) inside the image; the opposite corner stays. */
    private void dragCorner(float x, float y, float min) {
        float ax = touchCorner == 0 || touchCorner == 3 ? frame.right : frame.left;
        float ay = touchCorner == 0 || touchCorner == 1 ? frame.bottom : frame.top;
        float maxW = touchCorner == 0 || touchCorner == 3 ? ax : bitmap.getWidth() - ax;
        float maxH = touchCorner == 0 || touchCorner == 1 ? ay : bitmap.getHeight() - ay;
        float w = Math.max(min, Math.min(maxW, Math.abs(x - ax)));
        float h = Math.max(min, Math.min(maxH, Math.abs(y - ay)));
        if (cropMode != CropMode.FREE) {
            float ratio = cropMode == CropMode.CUSTOM ? (float) ratioX / ratioY
                    : (float) bitmap.getWidth() / bitmap.getHeight();
            h = w / ratio;
            if (h > maxH) {
                h = maxH;
                w = h * ratio;
            }
        }
        float sx = touchCorner == 0 || touchCorner == 3 ? -1 : 1;
        float sy = touchCorner == 0 || touchCorner == 1 ? -1 : 1;
        frame.set(Math.min(ax, ax + sx * w), Math.min(ay, ay + sy * h), Math.max(ax, ax + sx * w), Math.max(ay, ay + sy * h));
    }
}
