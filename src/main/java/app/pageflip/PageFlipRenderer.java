/*
 * Draws page-turn transitions between two page bitmaps onto a Canvas, using a Camera to rotate
 * pages or strips in 3D and one shared Matrix to place them. All state is static. A setter
 * (setFlipAngle, setProgress or setScaledFlipAngle) turns an integer progress into angle and an
 * offset. A split method cuts both pages into strips, and a draw method reads those fields to
 * paint one frame. Orientation 1 rotates about the X axis and moves along y; any other value
 * rotates about Y and moves along x. Frame size comes from MultiplePhotosActivity.frameWidth and
 * frameHeight.
 */
package app.pageflip;

import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.alsadex.with.music.activitiess.MultiplePhotosActivity;

import java.lang.reflect.Array;
import java.util.Random;

public class PageFlipRenderer {

    public static final Paint paint;
    /**
     * The static block derives angleSteps from this value. That makes 21 the progress at which
     * every setter reaches its full angle.
     */
    public static float maxAngle = 22f;
    /**
     * Rotation in degrees, written by the setters and read by every draw method. At progress 0..21
     * it spans 0–90, 0–300 or 0–180, depending on the setter.
     */
    public static float angle;
    public static int angleSteps;
    public static int orientation = 0;
    public static float targetAngle;

    /**
     * How far the hinge has moved along x, or along y for orientation 1. It is proportional to
     * angle and read by drawFlipFrame and drawLastStrips.
     */
    public static float xOffset;
    public static float yOffset;

    /**
     * One Matrix is reused for every draw. Each use starts with camera.getMatrix, which overwrites
     * it, so translations never carry over from the previous draw.
     */
    public static Matrix matrix;
    public static Camera camera;

    /**
     * Strip sizes use integer division: frameWidth 1003 gives 125 px strips, and the last 3 px
     * fall outside every strip.
     */
    public static int stripCount = 8;

    /**
     * slices[0] holds page1's strips and slices[1] holds page2's. It stays null until splitBitmaps
     * or splitBitmapsAlt runs, so the strip draw methods must come after one of them.
     */
    public static Bitmap[][] slices;
    public static int stripWidth;
    public static int stripHeight;

    public static int[][] pageIndexGrid;

    static {

        new Random();

        camera = new Camera();
        matrix = new Matrix();

        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // With maxAngle 22 this gives 21.
        angleSteps = (int) (maxAngle - 1);
    }


    /**
     * Maps progress to a single 0–90 degree turn for drawFlipFrame and drawLastStrips. Progress 7
     * gives angle 30 and an offset of one third of the frame height (orientation 1) or width.
     */
    public static void setFlipAngle(int progress) {

        angle = (progress * 90.0f) / angleSteps;
        if (orientation == 1) {
            targetAngle = angle;
            yOffset = (angle / 90) * MultiplePhotosActivity.frameHeight;
        } else {
            targetAngle = angle;
            xOffset = (angle / 90) * MultiplePhotosActivity.frameWidth;
        }
    }

    /**
     * Cuts both pages into stripCount strips: full-height columns when orientation is 1,
     * full-width rows otherwise. These are the layouts drawOpenStrips and drawLastStrips place. It
     * skips only when both frame sides are non-positive. Each page must cover the frame, or
     * Bitmap.createBitmap throws IllegalArgumentException.
     */
    public static void splitBitmaps(Bitmap page1, Bitmap page2) {

        if (MultiplePhotosActivity.frameHeight <= 0 && MultiplePhotosActivity.frameWidth <= 0) {
            return;
        }

        slices = (Bitmap[][]) Array.newInstance(Bitmap.class, 2, stripCount);
        stripWidth = MultiplePhotosActivity.frameWidth / stripCount;
        stripHeight = MultiplePhotosActivity.frameHeight / stripCount;

        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < stripCount; j++) {

                if (orientation == 1) {
                    // The Rect only supplies the strip's width and height to createBitmap.
                    Rect rect = new Rect(stripWidth * j, 0, (j + 1) * stripWidth, MultiplePhotosActivity.frameHeight);
                    slices[i][j] = Bitmap.createBitmap(i == 0 ? page1 : page2, stripWidth * j, 0, rect.width(), rect.height());

                } else {
                    Rect rect = new Rect(0, stripHeight * j, MultiplePhotosActivity.frameWidth, (j + 1) * stripHeight);
                    slices[i][j] = Bitmap.createBitmap(i == 0 ? page1 : page2, 0, stripHeight * j, rect.width(), rect.height());
                }
            }
        }
    }

    /**
     * Draws one frame of a whole-page cube turn. page1 pivots on its leading edge and page2 on its
     * trailing edge, and both edges are placed at the current offset so they stay joined. At angle
     * 0 page1 lies flat and page2 is edge-on; at angle 90 the roles swap. When rotated is true,
     * both pages are drawn unrotated at the same positions.
     */
    public static void drawFlipFrame(Bitmap page1, Bitmap page2, Canvas canvas, boolean rotated) {
        canvas.save();
        Matrix matrix;
        float tx, ty;

        if (orientation == 1) {
            // Wrapping each rotation in camera.save and restore keeps rotations from accumulating
            // across pages and frames.
            camera.save();
            if (rotated) {
                camera.rotateX(0);
            } else {
                camera.rotateX(-angle);
            }
            camera.getMatrix(PageFlipRenderer.matrix);
            camera.restore();
            // The pivot moves to page1's top edge centre before rotating, and postTranslate then
            // puts that edge at yOffset.
            PageFlipRenderer.matrix.preTranslate(-MultiplePhotosActivity.frameWidth / 2, 0.0f);
            PageFlipRenderer.matrix.postTranslate(MultiplePhotosActivity.frameWidth / 2, yOffset);
            canvas.drawBitmap(page1, PageFlipRenderer.matrix, paint);
            camera.save();
            if (rotated) {
                camera.rotateX(0);
            } else {
                camera.rotateX(90.0f - angle);
            }
            camera.getMatrix(PageFlipRenderer.matrix);
            camera.restore();
            // With the pivot at page2's bottom edge, the final postTranslate seats that edge on
            // page1's top edge at yOffset.
            PageFlipRenderer.matrix.preTranslate(-MultiplePhotosActivity.frameWidth / 2, -MultiplePhotosActivity.frameHeight);
            matrix = PageFlipRenderer.matrix;
            tx = MultiplePhotosActivity.frameWidth / 2;
            ty = yOffset;

        } else {
            camera.save();
            if (rotated) {
                camera.rotateY(0);
            } else {
                camera.rotateY(angle);
            }
            camera.getMatrix(PageFlipRenderer.matrix);
            camera.restore();
            // The pivot is page1's left edge, which is then placed at xOffset.
            PageFlipRenderer.matrix.preTranslate(0.0f, -MultiplePhotosActivity.frameHeight / 2);
            PageFlipRenderer.matrix.postTranslate(xOffset, MultiplePhotosActivity.frameHeight / 2);
            canvas.drawBitmap(page1, PageFlipRenderer.matrix, paint);
            camera.save();
            if (rotated) {
                camera.rotateY(0);
            } else {
                camera.rotateY(angle - 90.0f);
            }
            camera.getMatrix(PageFlipRenderer.matrix);
            camera.restore();
            // The pivot is page2's right edge, so it meets page1's left edge at xOffset.
            PageFlipRenderer.matrix.preTranslate(-MultiplePhotosActivity.frameWidth, -MultiplePhotosActivity.frameHeight / 2);
            matrix = PageFlipRenderer.matrix;
            tx = xOffset;
            ty = MultiplePhotosActivity.frameHeight / 2;
        }
        // The local matrix is the same object as the static field, so this translation is what
        // page2 is drawn with.
        matrix.postTranslate(tx, ty);
        canvas.drawBitmap(page2, PageFlipRenderer.matrix, paint);
        canvas.restore();
    }

    /**
     * Maps progress to the staggered range drawOpenStrips uses: (stripCount-1)*30+90 = 300 degrees
     * at progress 21. That lets the last strip, which starts 210 degrees late, finish its 90.
     * Offsets scale by angle/90, so they can reach about 3.3 times the frame size.
     */
    public static void setProgress(int progress) {

        angle = ((((stripCount - 1) * 30.0f) + 90.0f) * progress) / angleSteps;
        if (orientation == 1) {
            targetAngle = angle;
            yOffset = (angle / 90.0f) * MultiplePhotosActivity.frameHeight;
            return;
        }
        targetAngle = angle;
        xOffset = (angle / 90.0f) * MultiplePhotosActivity.frameWidth;
    }

    /**
     * Maps progress to 0–180 degrees for orientation 0 or 1, and 0–90 for any other value, with
     * offsets scaled by angle/180. drawAltStrips relies on the 90–180 half to show page2.
     */
    public static void setScaledFlipAngle(int progress) {

        if (orientation == 1 || orientation == 0) {
            angle = (180.0f * progress) / angleSteps;
        } else {
            angle = (90.0f * progress) / angleSteps;
        }
        targetAngle = angle;
        if (orientation == 1) {
            yOffset = (angle / 180.0f) * MultiplePhotosActivity.frameHeight;
        } else {
            xOffset = (angle / 180.0f) * MultiplePhotosActivity.frameWidth;
        }
    }

    /**
     * Cuts like splitBitmaps with the orientations swapped: rows for orientation 1, columns
     * otherwise. This is the layout drawAltStrips places.
     */
    public static void splitBitmapsAlt(Bitmap page1, Bitmap page2) {

        if (MultiplePhotosActivity.frameHeight <= 0 && MultiplePhotosActivity.frameWidth <= 0) {
            return;
        }

        slices = (Bitmap[][]) Array.newInstance(Bitmap.class, 2, stripCount);
        stripWidth = MultiplePhotosActivity.frameWidth / stripCount;
        stripHeight = MultiplePhotosActivity.frameHeight / stripCount;

        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < stripCount; j++) {

                if (orientation == 1) {
                    Rect rect = new Rect(0, stripHeight * j, MultiplePhotosActivity.frameWidth, (j + 1) * stripHeight);
                    slices[i][j] = Bitmap.createBitmap(i == 0 ? page1 : page2, 0, stripHeight * j, rect.width(), rect.height());

                } else {
                    Rect rect = new Rect(stripWidth * j, 0, (j + 1) * stripWidth, MultiplePhotosActivity.frameHeight);
                    slices[i][j] = Bitmap.createBitmap(i == 0 ? page1 : page2, stripWidth * j, 0, rect.width(), rect.height());
                }
            }
        }
    }

    /**
     * Flips every strip in place about its own centre line. Below 90 degrees page1's strip turns
     * by angle; from 90 on, page2's strip is drawn at 180 minus angle. So angle 120 shows page2
     * turned 60 degrees, and it lies flat at 180. Needs splitBitmapsAlt and setScaledFlipAngle
     * first.
     */
    public static void drawAltStrips(Canvas canvas) {
        for (int j = 0; j < stripCount; j++) {

            Bitmap aPage = slices[0][j];
            Bitmap bPage = slices[1][j];

            canvas.save();

            if (orientation == 1) {
                if (angle < 90.0f) {
                    camera.save();
                    camera.rotateX(angle);
                    camera.getMatrix(PageFlipRenderer.matrix);
                    camera.restore();
                    // Centring the pivot rotates the strip about its middle, and postTranslate
                    // returns it to its row at stripHeight*j.
                    PageFlipRenderer.matrix.preTranslate(-aPage.getWidth() / 2, -aPage.getHeight() / 2);
                    PageFlipRenderer.matrix.postTranslate(aPage.getWidth() / 2, (stripHeight * j) + (aPage.getHeight() / 2));
                    canvas.drawBitmap(aPage, PageFlipRenderer.matrix, paint);
                } else {
                    camera.save();
                    camera.rotateX(180.0f - angle);
                    camera.getMatrix(PageFlipRenderer.matrix);
                    camera.restore();
                    PageFlipRenderer.matrix.preTranslate(-bPage.getWidth() / 2, -bPage.getHeight() / 2);
                    PageFlipRenderer.matrix.postTranslate(bPage.getWidth() / 2, (stripHeight * j) + (bPage.getHeight() / 2));
                    canvas.drawBitmap(bPage, PageFlipRenderer.matrix, paint);
                }

            } else {
                if (angle < 90.0f) {
                    camera.save();
                    camera.rotateY(angle);
                    camera.getMatrix(PageFlipRenderer.matrix);
                    camera.restore();

                    PageFlipRenderer.matrix.preTranslate(-aPage.getWidth() / 2, -aPage.getHeight() / 2);
                    PageFlipRenderer.matrix.postTranslate((stripWidth * j) + (aPage.getWidth() / 2), aPage.getHeight() / 2);
                    canvas.drawBitmap(aPage, PageFlipRenderer.matrix, paint);

                } else {
                    camera.save();
                    camera.rotateY(180.0f - angle);
                    camera.getMatrix(PageFlipRenderer.matrix);
                    camera.restore();
                    PageFlipRenderer.matrix.preTranslate(-bPage.getWidth() / 2, -bPage.getHeight() / 2);
                    PageFlipRenderer.matrix.postTranslate((stripWidth * j) + (bPage.getWidth() / 2), bPage.getHeight() / 2);
                    canvas.drawBitmap(bPage, PageFlipRenderer.matrix, paint);
                }
            }
            canvas.restore();
        }
    }

    /**
     * Turns strips one after another. Strip k uses angle-30k clamped to 0..90, with its own hinge
     * position maxX. Angle 100 puts strips 0..3 at 90, 70, 40 and 10 degrees and the rest at 0.
     * Each strip is a small cube turn like drawFlipFrame. Needs splitBitmaps and setProgress
     * first.
     */
    public static void drawOpenStrips(Canvas canvas) {
        for (int k = 0; k < stripCount; k++) {

            Bitmap page1 = slices[0][k];
            Bitmap page2 = slices[1][k];

            // each strip starts turning 30 degrees after the previous one
            float stripAngle = angle - (k * 30);
            if (stripAngle < 0) {
                stripAngle = 0;
            }

            if (stripAngle > 90) {
                stripAngle = 90;
            }

            canvas.save();

            if (orientation == 1) {

                // The hinge position depends on this strip's own angle, so strips that have not
                // started stay at 0.
                float maxX = (stripAngle / 90.0f) * MultiplePhotosActivity.frameHeight;
                if (maxX > MultiplePhotosActivity.frameHeight) {
                    maxX = MultiplePhotosActivity.frameHeight;
                }
                if (maxX < 0.0f) {
                    maxX = 0.0f;
                }

                camera.save();
                camera.rotateX(-stripAngle);
                camera.getMatrix(PageFlipRenderer.matrix);
                camera.restore();
                PageFlipRenderer.matrix.preTranslate(-page1.getWidth(), 0.0f);
                PageFlipRenderer.matrix.postTranslate((stripWidth * k) + page1.getWidth(), maxX);
                canvas.drawBitmap(page1, PageFlipRenderer.matrix, paint);

                camera.save();
                camera.rotateX(90.0f - stripAngle);
                camera.getMatrix(PageFlipRenderer.matrix);
                camera.restore();
                PageFlipRenderer.matrix.preTranslate(-page2.getWidth(), -page2.getHeight());
                PageFlipRenderer.matrix.postTranslate((stripWidth * k) + page2.getWidth(), maxX);

            } else {

                float maxX = (stripAngle / 90.0f) * MultiplePhotosActivity.frameWidth;
                if (maxX > MultiplePhotosActivity.frameWidth) {
                    maxX = MultiplePhotosActivity.frameWidth;
                }
                if (maxX < 0.0f) {
                    maxX = 0.0f;
                }
                camera.save();
                camera.rotateY(stripAngle);
                camera.getMatrix(PageFlipRenderer.matrix);
                camera.restore();
                PageFlipRenderer.matrix.preTranslate(0.0f, -page1.getHeight() / 2);
                PageFlipRenderer.matrix.postTranslate(maxX, (stripHeight * k) + (page1.getHeight() / 2));
                canvas.drawBitmap(page1, PageFlipRenderer.matrix, paint);

                camera.save();
                camera.rotateY(stripAngle - 90.0f);
                camera.getMatrix(PageFlipRenderer.matrix);
                camera.restore();
                PageFlipRenderer.matrix.preTranslate(-page2.getWidth(), -page2.getHeight() / 2);
                PageFlipRenderer.matrix.postTranslate(maxX, (stripHeight * k) + (page2.getHeight() / 2));
            }
            // Draws page2's strip with whichever matrix the branch above built.
            canvas.drawBitmap(page2, PageFlipRenderer.matrix, paint);
            canvas.restore();
        }
    }

    /**
     * A cube turn like drawFlipFrame, drawn strip by strip over the strips from splitBitmaps.
     * Every strip shares angle and the offset set by setFlipAngle.
     */
    public static void drawLastStrips(Canvas canvas) {
        for (int j = 0; j < stripCount; j++) {

            Bitmap pageA = slices[0][j];
            Bitmap pageB = slices[1][j];

            canvas.save();

            if (orientation == 1) {
                camera.save();
                camera.rotateX(-angle);
                camera.getMatrix(PageFlipRenderer.matrix);
                camera.restore();

                PageFlipRenderer.matrix.preTranslate(-pageA.getWidth() / 2, 0.0f);
                PageFlipRenderer.matrix.postTranslate((stripWidth * j) + (pageA.getWidth() / 2), yOffset);
                canvas.drawBitmap(pageA, PageFlipRenderer.matrix, paint);

                camera.save();
                camera.rotateX(90.0f - angle);
                camera.getMatrix(PageFlipRenderer.matrix);
                camera.restore();

                PageFlipRenderer.matrix.preTranslate(-pageB.getWidth() / 2, -pageB.getHeight());
                PageFlipRenderer.matrix.postTranslate((stripWidth * j) + (pageB.getWidth() / 2), yOffset);

            } else {
                camera.save();
                camera.rotateY(angle);
                camera.getMatrix(PageFlipRenderer.matrix);
                camera.restore();

                PageFlipRenderer.matrix.preTranslate(0.0f, -pageA.getHeight() / 2);
                PageFlipRenderer.matrix.postTranslate(xOffset, (stripHeight * j) + (pageA.getHeight() / 2));
                canvas.drawBitmap(pageA, PageFlipRenderer.matrix, paint);

                camera.save();
                camera.rotateY(angle - 90.0f);
                camera.getMatrix(PageFlipRenderer.matrix);
                camera.restore();

                PageFlipRenderer.matrix.preTranslate(-pageB.getWidth(), -pageB.getHeight() / 2);
                PageFlipRenderer.matrix.postTranslate(xOffset, (stripHeight * j) + (pageB.getHeight() / 2));
            }
            canvas.drawBitmap(pageB, PageFlipRenderer.matrix, paint);
            canvas.restore();
        }
    }

}
