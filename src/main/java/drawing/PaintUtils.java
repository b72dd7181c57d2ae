package drawing;

import android.graphics.Paint;
import android.graphics.Path;

public class PaintUtils {

    public static Paint createPaint(int color, boolean antiAlias) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(antiAlias);
        return paint;
    }

    /**
     * Adds lines to (x1, y1) and (x2, y2) and closes the path.
     */
    public static void closeWithTwoLines(Path path, float x1, float y1, float x2, float y2) {
        // The path needs a current point already; close joins back to the contour's start, so with
        // that point this gives a triangle.
        path.lineTo(x1, y1);
        path.lineTo(x2, y2);
        path.close();
    }
}
