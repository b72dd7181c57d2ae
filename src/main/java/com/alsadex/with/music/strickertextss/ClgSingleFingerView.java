/*
 * Draws one drawable through a matrix built from a centre, a scale and a rotation, and changes
 * those three values from touches. On the first draw with a real size, place() centres and shrinks
 * the sticker. updateMatrix rebuilds the matrix before each draw and each touch, and corners(),
 * isOnHandle and isOnSticker all read it. A touch-down picks a mode: transform on the handle, drag
 * on the sticker, or nothing. Moves then change either the centre or the scale and rotation, and
 * up or cancel ends the mode.
 */
package com.alsadex.with.music.strickertextss;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alsadex.with.music.photoanimation.R;

/**
 * A sticker over the picture (the root of stickerimage_item, as big as its container). One
 * finger on the sticker moves it; one finger on the round handle at its lower right corner scales
 * and turns it about its centre. While its controls show, a frame and the handle are drawn around
 * it. Touching a sticker shows its controls and hides those of the other stickers beside it.
 */
public class ClgSingleFingerView extends View {
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_TRANSFORM = 2;
    private static final float MIN_SCALE = 0.1f;

    private Drawable drawable;
    /**
     * Starts true, so a new sticker shows its frame and handle.
     */
    private boolean controlsVisible = true;
    /**
     * False until the sticker has its first place: centred, at most half the view's smaller side.
     */
    private boolean placed = false;
    private float centerX;
    private float centerY;
    private float scale = 1f;
    private float rotation = 0f;
    private final Matrix matrix = new Matrix();
    private final Paint borderPaint;
    private final Paint handlePaint;
    private final float handleRadius;

    /**
     * Set on touch-down and cleared on up or cancel; moves have an effect only while it is not
     * MODE_NONE.
     */
    private int mode = MODE_NONE;
    private float lastX;
    private float lastY;
    /**
     * These four values are captured when a handle touch begins. Each move is then measured
     * against the start of the gesture, not against the previous move.
     */
    private float startDistance;
    private float startAngle;
    private float startScale;
    private float startRotation;

    public ClgSingleFingerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        handleRadius = 12 * density;
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1.5f * density);
        borderPaint.setColor(Color.WHITE);
        handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        handlePaint.setStyle(Paint.Style.FILL);
        handlePaint.setColor(getResources().getColor(R.color.colorPrimary));
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        // A new drawable is placed again on the next draw, centred, with scale and rotation reset.
        this.placed = false;
        invalidate();
    }

    /**
     * Finishes the setup after setDrawable: the sticker shows with its controls.
     */
    public void setup() {
        controlsVisible = true;
        invalidate();
    }

    public void updateView() {
        setup();
    }

    public void initView() {
        setup();
    }

    public void setupControls() {
        setup();
    }

    public void refresh() {
        setup();
    }

    public void refreshView() {
        setup();
    }

    /**
     * Hides the frame and the handle, e.g. before the picture is saved.
     */
    public void hideControls() {
        controlsVisible = false;
        invalidate();
    }

    public void unselect() {
        hideControls();
    }

    public void resetView() {
        hideControls();
    }

    public void invalidateView() {
        hideControls();
    }

    private int drawableWidth() {
        int width = drawable.getIntrinsicWidth();
        // A drawable without an intrinsic size (a colour, for example) takes half the view's size.
        return width > 0 ? width : getWidth() / 2;
    }

    private int drawableHeight() {
        int height = drawable.getIntrinsicHeight();
        return height > 0 ? height : getHeight() / 2;
    }

    private void place() {
        centerX = getWidth() / 2f;
        centerY = getHeight() / 2f;
        float maxSide = Math.min(getWidth(), getHeight()) / 2f;
        // The sticker is never enlarged. An 800x400 drawable in a 1080x1920 view gets maxSide 540
        // and scale 540/800 = 0.675, while a 200x200 one keeps scale 1.
        scale = Math.min(1f, maxSide / Math.max(drawableWidth(), drawableHeight()));
        rotation = 0f;
        placed = true;
    }

    private void updateMatrix() {
        matrix.reset();
        // Scaling and rotating about the origin come before the move to the centre. Because the
        // drawable's bounds are centred on the origin, the sticker scales and turns about its own
        // centre.
        matrix.postScale(scale, scale);
        matrix.postRotate(rotation);
        matrix.postTranslate(centerX, centerY);
    }

    /**
     * The sticker's corners in view coordinates: upper left, upper right, lower right, lower left.
     */
    private float[] corners() {
        float halfWidth = drawableWidth() / 2f;
        float halfHeight = drawableHeight() / 2f;
        float[] points = {-halfWidth, -halfHeight, halfWidth, -halfHeight, halfWidth, halfHeight, -halfWidth, halfHeight};
        matrix.mapPoints(points);
        return points;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawable == null) {
            return;
        }
        if (!placed) {
            // Before layout there is no size to place against, so nothing is drawn and placing
            // waits for a later draw.
            if (getWidth() == 0 || getHeight() == 0) {
                return;
            }
            place();
        }
        updateMatrix();
        int width = drawableWidth();
        int height = drawableHeight();
        canvas.save();
        canvas.concat(matrix);
        // Using width - width/2 for the right edge keeps odd sizes whole: a width of 101 becomes
        // -50..51.
        drawable.setBounds(-width / 2, -height / 2, width - width / 2, height - height / 2);
        drawable.draw(canvas);
        canvas.restore();
        if (controlsVisible) {
            float[] points = corners();
            Path frame = new Path();
            frame.moveTo(points[0], points[1]);
            frame.lineTo(points[2], points[3]);
            frame.lineTo(points[4], points[5]);
            frame.lineTo(points[6], points[7]);
            frame.close();
            canvas.drawPath(frame, borderPaint);
            // The handle sits on the mapped lower-right corner, so it follows the sticker's
            // rotation.
            canvas.drawCircle(points[4], points[5], handleRadius, handlePaint);
        }
    }

    private boolean isOnHandle(float x, float y) {
        float[] points = corners();
        // The touch target is 1.5 times the drawn radius, which is 18 dp around the corner for the
        // 12 dp handle.
        return Math.hypot(x - points[4], y - points[5]) <= handleRadius * 1.5f;
    }

    private boolean isOnSticker(float x, float y) {
        Matrix inverse = new Matrix();
        // Maps the touch back into drawable space, where the sticker is an upright rectangle
        // centred on the origin. If the matrix cannot be inverted, no touch hits.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return Math.abs(point[0]) <= drawableWidth() / 2f && Math.abs(point[1]) <= drawableHeight() / 2f;
    }

    private float angleTo(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
    }

    /**
     * Shows this sticker's controls and hides those of the other stickers in the same container.
     */
    private void select() {
        if (getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (child != this && child instanceof ClgSingleFingerView) {
                    ((ClgSingleFingerView) child).hideControls();
                }
            }
        }
        controlsVisible = true;
        invalidate();
    }

    /**
     * A touch away from the sticker is not taken, so it reaches the stickers below.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (drawable == null || !placed) {
            return false;
        }
        // Rebuilt here because a drag since the last draw would otherwise be hit-tested against
        // the old matrix.
        updateMatrix();
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The handle is tested first because it lies partly outside the sticker, and it
                // only counts while it is shown.
                if (controlsVisible && isOnHandle(x, y)) {
                    mode = MODE_TRANSFORM;
                    startDistance = (float) Math.hypot(x - centerX, y - centerY);
                    startAngle = angleTo(x, y);
                    startScale = scale;
                    startRotation = rotation;
                } else if (isOnSticker(x, y)) {
                    mode = MODE_DRAG;
                } else {
                    return false;
                }
                lastX = x;
                lastY = y;
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the gesture once the sticker owns
                    // it.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                select();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    centerX += x - lastX;
                    centerY += y - lastY;
                } else if (mode == MODE_TRANSFORM && startDistance > 0) {
                    float distance = (float) Math.hypot(x - centerX, y - centerY);
                    scale = Math.max(MIN_SCALE, startScale * distance / startDistance);
                    rotation = startRotation + angleTo(x, y) - startAngle;
                }
                lastX = x;
                lastY = y;
                invalidate();
                return mode != MODE_NONE;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up or cancel reports whether this view owned the gesture.
                boolean handled = mode != MODE_NONE;
                mode = MODE_NONE;
                return handled;
            default:
                return mode != MODE_NONE;
        }
    }
}
