/*
 * Turns raw touch events into drag and fling callbacks, and pinch events into scale callbacks, all
 * sent to a single listener. onTouchEvent follows one active pointer and measures each move
 * against the last reported position. It reports drags only once the finger has travelled past the
 * system touch slop. A VelocityTracker lives from ACTION_DOWN until ACTION_UP or ACTION_CANCEL and
 * decides on release whether to fling. The scale listener keeps its own last focus point, so each
 * scale callback also carries how far the pinch centre moved.
 */
package app.callbacks;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import com.lorlevex.differences.DualImageZoomController;

public class GestureHandler {
    /**
     * Id of the pointer being followed; -1 means none, which is set on ACTION_UP and
     * ACTION_CANCEL.
     */
    public int activePointerId = -1;
    /**
     * Index into the current MotionEvent that getPointerX and getPointerY read; it is -1 when the
     * active id is absent from the event.
     */
    public int activePointerIndex = 0;
    public float lastX;
    public float lastY;
    public final float minFlingVelocity;
    public final ScaleGestureDetector scaleDetector;
    public GestureListener listener;
    /**
     * Stays false until a gesture's movement passes touchSlop, and is reset on each ACTION_DOWN.
     */
    public boolean isDragging;
    public final float touchSlop;
    public VelocityTracker velocityTracker;

    public GestureHandler(Context context, GestureListener gestureListener) {
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        this.minFlingVelocity = (float) viewConfiguration.getScaledMinimumFlingVelocity();
        this.touchSlop = (float) viewConfiguration.getScaledTouchSlop();
        this.listener = gestureListener;
        ScaleGestureDetector.OnScaleGestureListener onScaleGestureListener = new ScaleGestureDetector.OnScaleGestureListener() {
            // Focus point of the previous scale step, seeded in onScaleBegin, so onScale can
            // report how far the focus shifted.
            public float lastFocusX;
            public float lastFocusY = 0.0f;

            @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
            public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
            }

            @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
            public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
                this.lastFocusX = scaleGestureDetector.getFocusX();
                this.lastFocusY = scaleGestureDetector.getFocusY();
                return true;
            }

            @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
            public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
                float scaleFactor = scaleGestureDetector.getScaleFactor();
                // Returning false leaves the step unhandled, so the detector keeps accumulating
                // movement instead of passing on an unusable factor. Negative factors are dropped
                // below but still count as handled.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
                    return false;
                }
                if (scaleFactor >= 0.0f) {
                    listener.onScale(scaleFactor, scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY(), scaleGestureDetector.getFocusX() - this.lastFocusX, scaleGestureDetector.getFocusY() - this.lastFocusY);
                    // Updated only after the callback, so the reported shift is measured from the
                    // previous step.
                    this.lastFocusX = scaleGestureDetector.getFocusX();
                    this.lastFocusY = scaleGestureDetector.getFocusY();
                }
                return true;
            }
        };
        this.scaleDetector = new ScaleGestureDetector(context, onScaleGestureListener);
    }

    public final boolean onTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                this.activePointerId = motionEvent.getPointerId(0);
                // A fresh tracker is taken for each gesture; it is recycled and cleared on
                // ACTION_UP or ACTION_CANCEL.
                VelocityTracker obtain = VelocityTracker.obtain();
                this.velocityTracker = obtain;
                if (obtain != null) {
                    obtain.addMovement(motionEvent);
                }
                this.lastX = getPointerX(motionEvent);
                this.lastY = getPointerY(motionEvent);
                this.isDragging = false;
                break;
            case MotionEvent.ACTION_UP:
                this.activePointerId = -1;
                if (this.isDragging && this.velocityTracker != null) {
                    this.lastX = getPointerX(motionEvent);
                    this.lastY = getPointerY(motionEvent);
                    this.velocityTracker.addMovement(motionEvent);
                    this.velocityTracker.computeCurrentVelocity(1000);
                    float xVelocity = this.velocityTracker.getXVelocity();
                    float yVelocity = this.velocityTracker.getYVelocity();
                    // computeCurrentVelocity(1000) gives pixels per second, and only the larger
                    // axis is compared with the system minimum. Example: x 1200 and y -300 with a
                    // minimum of 50 give fling(-1200, 300), because velocities are negated first.
                    // Only gestures that became drags can fling. The listener must also be a
                    // DualImageZoomController.OnScaleDragListener, or the cast throws
                    // ClassCastException.
                    if (Math.max(Math.abs(xVelocity), Math.abs(yVelocity)) >= this.minFlingVelocity) {
                        ((DualImageZoomController.OnScaleDragListener) this.listener).fling((int) -xVelocity, (int) -yVelocity);
                    }
                }
                VelocityTracker velocityTracker = this.velocityTracker;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    this.velocityTracker = null;
                    break;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float pointerX = getPointerX(motionEvent);
                float pointerY = getPointerY(motionEvent);
                float dx = pointerX - this.lastX;
                float dy = pointerY - this.lastY;
                // Until dragging starts, lastX and lastY stay at the down position, so distance is
                // measured from there. Example: touchSlop 8 with dx 6 and dy 6 gives about 8.49,
                // so dragging begins and that whole 6, 6 is delivered at once.
                if (!this.isDragging) {
                    this.isDragging = Math.sqrt((double) ((dx * dx) + (dy * dy))) >= ((double) this.touchSlop);
                }
                if (this.isDragging) {
                    ((DualImageZoomController.OnScaleDragListener) this.listener).onDrag(dx, dy);
                    // Only reported movement advances the reference point and enters the velocity
                    // tracker.
                    this.lastX = pointerX;
                    this.lastY = pointerY;
                    VelocityTracker velocityTracker2 = this.velocityTracker;
                    if (velocityTracker2 != null) {
                        velocityTracker2.addMovement(motionEvent);
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                this.activePointerId = -1;
                VelocityTracker velocityTracker3 = this.velocityTracker;
                if (velocityTracker3 != null) {
                    velocityTracker3.recycle();
                    this.velocityTracker = null;
                    break;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int pointerIndex = (motionEvent.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                // When the followed finger lifts, control passes to index 1 if that finger was
                // index 0, and to index 0 otherwise. Resetting lastX and lastY to the new finger
                // keeps the next drag delta from jumping.
                if (motionEvent.getPointerId(pointerIndex) == this.activePointerId) {
                    int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    this.activePointerId = motionEvent.getPointerId(newPointerIndex);
                    this.lastX = motionEvent.getX(newPointerIndex);
                    this.lastY = motionEvent.getY(newPointerIndex);
                    break;
                }
                break;
        }
        // The index is refreshed after the switch, so reads inside the switch use the previous
        // event's index. With no active pointer, id 0 is looked up; findPointerIndex gives -1 if
        // that id is absent.
        int i2 = this.activePointerId;
        if (i2 == -1) {
            i2 = 0;
        }
        this.activePointerIndex = motionEvent.findPointerIndex(i2);
        return true;
    }

    /**
     * Any exception from the indexed read, such as one for index -1, falls back to getX(), which
     * is the first pointer's position.
     */
    public final float getPointerX(MotionEvent motionEvent) {
        try {
            return motionEvent.getX(this.activePointerIndex);
        } catch (Exception e) {
            return motionEvent.getX();
        }
    }

    /**
     * Same fallback as getPointerX, for the y coordinate.
     */
    public final float getPointerY(MotionEvent motionEvent) {
        try {
            return motionEvent.getY(this.activePointerIndex);
        } catch (Exception e) {
            return motionEvent.getY();
        }
    }

    public boolean isScaling() {
        return this.scaleDetector.isInProgress();
    }
}
