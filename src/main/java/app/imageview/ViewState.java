package app.imageview;

import android.graphics.PointF;

import java.io.Serializable;

/**
 * ViewState
 */
public class ViewState implements Serializable {
    /**
     * The center is kept as two floats because PointF is not Serializable.
     */
    private final float scale;
    private final float centerX;
    private final float centerY;
    private final int orientation;

    public ViewState(float scale, PointF center, int orientation) {
        this.scale = scale;
        this.centerX = center.x;
        this.centerY = center.y;
        this.orientation = orientation;
    }


    /**
     * Get the center saved in this state.
     * @return coordinates of the saved center.
     */
    public PointF getCenter() {
        // A new PointF on each call, so callers can change it without altering this state.
        return new PointF(centerX, centerY);
    }


    /**
     * The orientation saved in this state.
     * @return saved orientation.
     */
    public int getOrientation() {
        return orientation;
    }


    /**
     * The scale saved in this state.
     * @return saved scale.
     */
    public float getScale() {
        return scale;
    }

}
