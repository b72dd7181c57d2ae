package geometry;

/**
 * A knot of a tone curve, both coordinates in 0..255.
 */
public class CurvePoint {
    /**
     * Nothing here keeps x and y in 0..255; callers hold that range.
     */
    public float x;
    public float y;

    public CurvePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
