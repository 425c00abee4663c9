/*
 * Draws a sun-shaped confetti piece with eight rays inside a 30 by 30 box centred on (15, 15).
 * drawInternal applies the piece's position and spin to the canvas, then draws one ray template
 * eight times at 45-degree steps. drawRay paints that template in unrotated coordinates.
 */
package app.callbacks;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import kotlin.jvm.internal.Intrinsics;

public final class SunIconDrawable extends com.github.jinatonic.confetti.confetto.Confetto {
    public int color;

    public SunIconDrawable(int color) {
        this.color = color;
    }

    public int getWidth() {
        return 30;
    }

    public int getHeight() {
        return 30;
    }

    public void drawInternal(Canvas canvas, Matrix matrix, Paint paint, float x, float y, float rotation, float percentageAnimated) {
        // These checks throw if matrix or paint is null; the canvas is not checked.
        Intrinsics.checkNotNullParameter(matrix, "matrix");
        Intrinsics.checkNotNullParameter(paint, "paint");
        paint.setColor(this.color);
        // matrix is changed in place: translated by (x, y), then rotated by rotation degrees about
        // the box centre, so the icon spins on the spot.
        matrix.preTranslate(x, y);
        matrix.preRotate(rotation, 15.0f, 15.0f);
        // The outer save and restore pair keeps the concatenated matrix to this piece, so later
        // drawing on the canvas is not moved or rotated.
        canvas.save();
        canvas.concat(matrix);
        drawRay(canvas, paint);
        // Each rotation sits in its own save and restore pair, so the angles do not add up; the
        // first ray is drawn at 0 degrees.
        canvas.save();
        canvas.rotate(45.0f, 15.0f, 15.0f);
        drawRay(canvas, paint);
        canvas.restore();
        canvas.save();
        canvas.rotate(90.0f, 15.0f, 15.0f);
        drawRay(canvas, paint);
        canvas.restore();
        canvas.save();
        canvas.rotate(135.0f, 15.0f, 15.0f);
        drawRay(canvas, paint);
        canvas.restore();
        canvas.save();
        canvas.rotate(180.0f, 15.0f, 15.0f);
        drawRay(canvas, paint);
        canvas.restore();
        canvas.save();
        canvas.rotate(225.0f, 15.0f, 15.0f);
        drawRay(canvas, paint);
        canvas.restore();
        canvas.save();
        canvas.rotate(270.0f, 15.0f, 15.0f);
        drawRay(canvas, paint);
        canvas.restore();
        canvas.save();
        canvas.rotate(315.0f, 15.0f, 15.0f);
        drawRay(canvas, paint);
        canvas.restore();
        canvas.restore();
    }

    /**
     * A ray is a dot of radius 2 at the centre and a line straight up to the top edge at (15, 0),
     * with a dot at its tip. It also has a V whose point is at (15, 10), made of two 3-pixel
     * strokes rotated by +45 and -45 degrees about that point.
     */
    public final void drawRay(Canvas canvas, Paint paint) {
        canvas.drawCircle(15.0f, 15.0f, 2.0f, paint);
        canvas.drawLine(15.0f, 15.0f, 15.0f, 0.0f, paint);
        canvas.drawCircle(15.0f, 0.0f, 2.0f, paint);
        canvas.save();
        canvas.rotate(45.0f, 15.0f, 10.0f);
        canvas.drawLine(15.0f, 10.0f, 15.0f, 13.0f, paint);
        canvas.restore();
        canvas.save();
        canvas.rotate(-45.0f, 15.0f, 10.0f);
        canvas.drawLine(15.0f, 10.0f, 15.0f, 13.0f, paint);
        canvas.restore();
    }
}
