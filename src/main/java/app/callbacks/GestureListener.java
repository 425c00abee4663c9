package app.callbacks;

/**
 * Receives one step of a pinch: the scale factor, the focus point and how far the focus moved
 * since the previous step.
 */
public interface GestureListener {
    void onScale(float scaleFactor, float focusX, float focusY, float dx, float dy);
}
