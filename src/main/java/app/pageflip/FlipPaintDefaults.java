/*
 * Shared static drawing defaults, set up once when the class loads, plus a helper that returns
 * half of a rectangle's diagonal.
 */
package app.pageflip;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class FlipPaintDefaults {

    public static final Paint paint;
    public static int[][] gridSteps = new int[20][20];
    public static int defaultStrokeWidth = (int) (22.0f - 1.0f);
    public static Random random;

    static {

        random = new Random();

        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

    }

    /**
     * The sum is divided by 4 in integer arithmetic before the square root, so width 3 and height
     * 4 give sqrt(6) ≈ 2.449 rather than 2.5.
     */
    public static float halfDiagonal(int width, int height) {
        return (float) Math.sqrt(((width * width) + (height * height)) / 4);
    }
}
