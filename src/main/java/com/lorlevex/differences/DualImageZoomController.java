/*
 * Keeps two ImageViews showing a pair of pictures zoomed and panned in step, and looks for
 * differences between them on each touch-down. Each view is drawn with its fit-to-view base matrix
 * followed by its own zoom matrix. One OnScaleDragListener receives the scale, drag and fling
 * gestures from both views' handlers and applies each to both zoom matrices; the clamp methods
 * then pull each picture back inside its view. On touch-down, onTouch maps the touch into unzoomed
 * coordinates, compares nearby pixels of both views, records new spots, redraws both pictures with
 * green rings and restores the zoom.
 */
package com.lorlevex.differences;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.OverScroller;

import java.util.Vector;

import app.callbacks.GestureHandler;
import app.callbacks.GestureListener;

@SuppressWarnings({"FieldCanBeLocal", "FieldMayBeFinal", "SameParameterValue", "StatementWithEmptyBody", "RedundantIfStatement", "RedundantSuppression", "TryFinallyCanBeTryWithResources", "unused", "UnusedAssignment", "LoopStatementThatDoesntLoop"})
@SuppressLint("ClickableViewAccessibility")
public class DualImageZoomController implements View.OnTouchListener, View.OnLayoutChangeListener {

    // Number of distinct spots found so far. It only increases, and its value after a touch-down
    // picks which star to fill; 5 ends the level.
    public int markCount;
    public ImageView.ScaleType primaryScaleType = ImageView.ScaleType.FIT_CENTER,
            secondaryScaleType = ImageView.ScaleType.FIT_CENTER;
    // Shapes the progress of ScaleAnimator, which runs from 0 to 1 over animationDuration
    // milliseconds.
    public Interpolator interpolator = new AccelerateDecelerateInterpolator();
    public int animationDuration = 200;
    // Zoom limits as factors of the fitted size. Double tap cycles 1 to 1.75 to 3 and back to 1.
    // setPrimaryScale and setSecondaryScale reject targets outside minScale..maxScale, and a pinch
    // released outside them is animated back to the nearer bound.
    public float minScale = 1.f, midScale = 1.75f, maxScale = 3.f;
    public boolean zoomEnabled = true;
    // Set after each event on the primary view; it is true when its handler was neither scaling
    // nor dragging before or after the event.
    public boolean atEdge = false;
    // baseMatrix fits the primary drawable into its view, suppMatrix holds the user's zoom and
    // pan, and displayMatrix is a reused buffer for their product. The secondary view has the same
    // three with suffix 2.
    public final Matrix baseMatrix = new Matrix();
    public final Matrix displayMatrix = new Matrix();
    public final Matrix suppMatrix = new Matrix();
    public final RectF displayRect = new RectF();
    // Scratch buffer shared by every getMatrixValue call, so a value must be read before the next
    // call.
    public final float[] matrixValues = new float[9];
    // Last recorded zoom. While it is still 0, before any scale has been recorded, onTouch uses
    // the raw touch point without undoing the zoom.
    public float previousScale = 0;

    public ImageView primaryImageView, secondaryImageView;
    public GestureDetector primaryGestureDetector;
    public GestureHandler primaryDetector;
    public GestureDetector secondaryGestureDetector;
    public GestureHandler secondaryDetector;
    public FlingRunnable primaryFling;

    // True until the first touch-down has redrawn the pictures. That first redraw also resets both
    // zoom matrices; later redraws keep the zoom.
    public boolean initialLayout = true;

    // Source of the popup, sound players, star views and elapsed time that onTouch uses, and the
    // activity it finishes after the fifth spot.
    public Level2 activity;
    // Found spots, in the same coordinates as the pixel search. Points closer than 40 to an
    // existing one are not added.
    public Vector<Level2.Coordinates> markedPoints;
    // strokePaint draws the green ring of radius 40 around each found spot on both pictures.
    public Paint strokePaint, fillPaint;

    // A single listener serves both GestureHandlers, which is what makes a gesture on either view
    // move both pictures.
    public GestureListener scaleListener;

    // Which edges of the primary picture lie on its view's edges after the last clamp, as
    // HorizontalEdge and VerticalEdge values. The fields with suffix 2 hold the same for the
    // secondary picture.
    public int horizontalEdgeState = HorizontalEdge.BOTH;
    public int verticalEdgeState = VerticalEdge.BOTH;

    public int horizontalEdgeState2 = HorizontalEdge.BOTH;
    public int verticalEdgeState2 = VerticalEdge.BOTH;

    // Registers this object as touch and layout listener on both views. Per view, it then builds a
    // scale/drag GestureHandler around the shared listener and a GestureDetector for taps; the
    // secondary view's objects are made with the primary view's context.
    public DualImageZoomController(ImageView pImageView, ImageView sImageView, Level2 activity) {
        super();
        new AccelerateDecelerateInterpolator();
        scaleListener = new OnScaleDragListener();

        this.primaryImageView = pImageView;
        this.activity = activity;

        markedPoints = new Vector<>(5);
        strokePaint = new Paint();
        strokePaint.setColor(Color.GREEN);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(5f);
        fillPaint = new Paint();
        fillPaint.setColor(Color.GREEN);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setStrokeWidth(2f);

        markCount = 0;
        pImageView.setOnTouchListener(this);
        pImageView.addOnLayoutChangeListener(this);
        // In a layout editor preview the gesture objects are never built and the secondary view is
        // not wired; onTouch checks the detectors for null.
        if (pImageView.isInEditMode()) {
            return;
        }
        primaryDetector = new GestureHandler(pImageView.getContext(), scaleListener);
        // Long press does nothing and fling returns false, so this detector serves only the tap
        // callbacks set below.
        primaryGestureDetector = new GestureDetector(pImageView.getContext(), new GestureDetector.SimpleOnGestureListener(){

            @Override
            public void onLongPress(MotionEvent e) { }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });
        /*  ===============================================================================
           Creating an OnDoubleTapListener to listen for double taps
           ===================================================================================*/
        primaryGestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            /* ACTION_DOWN -> ACTION_UP -> <WaitDoubleTap> -> ACTION_DOWN -> ACTION_UP => called on SECOND tap */
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                try {
                    // Cycles the zoom from the primary matrix's current scale, animated around the
                    // tap point. Below 1.75 it goes to 1.75, from 1.75 up to below 3 it goes to 3,
                    // and 3 or more returns to 1. Example: at 2.0 a double tap animates to 3.
                    float scale = getCurrentScale();
                    float x = e.getX();
                    float y = e.getY();
                    if (scale < midScale) {
                        setPrimaryScale(midScale, x, y, true);
                    } else if (scale >= midScale && scale < maxScale) {
                        setPrimaryScale(maxScale, x, y, true);
                    } else {
                        setPrimaryScale(minScale, x, y, true);
                    }
                } catch (ArrayIndexOutOfBoundsException ignored) {
                }
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Reports the tap as handled only when it lands on the picture's current clamped
                // rectangle. With no drawable the rectangle is null and the tap is not handled.
                RectF displayRect = getPrimaryRect();
                float x = e.getX();
                float y = e.getY();
                if (null != displayRect) {
                    if (displayRect.contains(x, y)) {
                        displayRect.width();
                        displayRect.height();
                        return true;
                    }
                }
                return false;
            }
        });
        // The secondary view is wired the same way as the primary.
        secondaryImageView = sImageView;
        secondaryImageView.setOnTouchListener(this);
        secondaryImageView.addOnLayoutChangeListener(this);
        if (secondaryImageView.isInEditMode()) {
            return;
        }
        secondaryDetector = new GestureHandler(pImageView.getContext(), scaleListener);
        secondaryGestureDetector = new GestureDetector(pImageView.getContext(), new GestureDetector.SimpleOnGestureListener(){

            @Override
            public void onLongPress(MotionEvent e) { }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });
        /*  ===============================================================================
           Creating an OnDoubleTapListener to listen for double taps
           ===================================================================================*/
        secondaryGestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            /* ACTION_DOWN -> ACTION_UP -> <WaitDoubleTap> -> ACTION_DOWN -> ACTION_UP => called on SECOND tap */
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                try {
                    // Reads the scale from the primary's zoom matrix, not suppMatrix2, and applies
                    // the same cycle to the secondary view. The animation itself zooms both
                    // pictures through the shared listener.
                    float scale = getCurrentScale();
                    float x = e.getX();
                    float y = e.getY();
                    if (scale < midScale) {
                        setSecondaryScale(midScale, x, y, true);
                    } else if (scale >= midScale && scale < maxScale) {
                        setSecondaryScale(maxScale, x, y, true);
                    } else {
                        setSecondaryScale(minScale, x, y, true);
                    }
                } catch (ArrayIndexOutOfBoundsException ignored) {
                }
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Same test as the primary single tap, made against the secondary picture's
                // rectangle.
                RectF displayRect = getSecondaryRect();
                float x = e.getX();
                float y = e.getY();
                if (null != displayRect) {
                    if (displayRect.contains(x, y)) {
                        displayRect.width();
                        displayRect.height();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    public boolean ready = true;

    // When a view's bounds change, both base matrices are refitted to their drawables and both
    // zoom matrices are reset, because the old zoom and pan were measured against the old size.
    @Override public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                         int oldRight, int oldBottom) {
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            setBaseMatrix(primaryImageView, baseMatrix, primaryScaleType, true, true, true);
        }
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            setBaseMatrix(secondaryImageView, baseMatrix2, secondaryScaleType, false, true, true);
        }
    }

    // Fits the drawable into the view by the scale type; resetBase clears the base matrix first,
    // resetAfter resets the zoom matrix of that view afterwards.
    private void setBaseMatrix(ImageView imageView, Matrix matrix, ImageView.ScaleType scaleType,
            boolean isPrimary, boolean resetBase, boolean resetAfter) {
        // Does nothing while the view has no drawable.
        final Drawable d = imageView.getDrawable();
        if (d != null) {
            final float vwidth = getContentWidth(imageView);
            final float vheight = getContentHeight(imageView);
            final int dwidth = d.getIntrinsicWidth();
            final int dheight = d.getIntrinsicHeight();
            if (resetBase) {
                matrix.reset();
            }
            // Example with a 1080x720 content area and a 540x540 drawable: widthScale is 2 and
            // heightScale about 1.33. CENTER_CROP uses 2, giving 1080x1080 shifted up by 180.
            // CENTER_INSIDE caps the scale at 1 and only centres the picture, at offset (270, 90).
            final float widthScale = vwidth / dwidth;
            final float heightScale = vheight / dheight;
            if (scaleType == ImageView.ScaleType.CENTER) {
                // Keeps the drawable at its own size, centred; any part larger than the view falls
                // outside it.
                matrix.postTranslate((vwidth - dwidth) / 2F, (vheight - dheight) / 2F);
            } else if (scaleType == ImageView.ScaleType.CENTER_CROP) {
                float scale = Math.max(widthScale, heightScale);
                matrix.postScale(scale, scale);
                matrix.postTranslate((vwidth - (dwidth * scale)) / 2F, (vheight - (dheight * scale)) / 2F);
            } else if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
                float scale = Math.min(1.0f, Math.min(widthScale, heightScale));
                matrix.postScale(scale, scale);
                matrix.postTranslate((vwidth - (dwidth * scale)) / 2F, (vheight - (dheight * scale)) / 2F);
            } else {
                // The FIT types use setRectToRect, which replaces the whole matrix, so resetBase
                // makes no difference for them. In the example above, FIT_CENTER scales by 1.33 to
                // 720x720 and centres the picture at x offset 180.
                RectF mTempSrc = new RectF(0, 0, dwidth, dheight);
                RectF mTempDst = new RectF(0, 0, vwidth, vheight);

                int mDegrees = 0;
                if ((int) mDegrees % 180 != 0) {
                    mTempSrc = new RectF(0, 0, dheight, dwidth);
                }

                switch (scaleType) {
                    case FIT_CENTER:
                        matrix.setRectToRect(mTempSrc, mTempDst, Matrix.ScaleToFit.CENTER);
                        break;
                    case FIT_START:
                        matrix.setRectToRect(mTempSrc, mTempDst, Matrix.ScaleToFit.START);
                        break;
                    case FIT_END:
                        matrix.setRectToRect(mTempSrc, mTempDst, Matrix.ScaleToFit.END);
                        break;
                    case FIT_XY:
                        matrix.setRectToRect(mTempSrc, mTempDst, Matrix.ScaleToFit.FILL);
                        break;
                    case CENTER:
                        break;
                    default:
                        break;
                }
            }
            // Only with resetAfter is the zoom matrix cleared and pushed to the view. Otherwise
            // the caller must push base times zoom itself, as onTouch does with its update calls.
            if (resetAfter) {
                if (isPrimary) { resetPrimaryMatrix(); } else { resetSecondaryMatrix(); }
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override public boolean onTouch(View v, MotionEvent event) {
        // A touch-down on either view runs the spot search, whichever view v is. The gesture
        // handling further down then runs for the touched view only.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The first touch dismisses the start popup.
            if (activity.started) { activity.started = false; activity.popupWindow.dismiss(); }
            int vwidth = getContentWidth(primaryImageView);
            int vheight = getContentHeight(primaryImageView);
            int dwidth = primaryImageView.getDrawable().getIntrinsicWidth();
            int dheight = primaryImageView.getDrawable().getIntrinsicHeight();
            float mPreviousScale = previousScale;
            float translateX = getMatrixValue(suppMatrix, Matrix.MTRANS_X);
            float translateY = getMatrixValue(suppMatrix, Matrix.MTRANS_Y);
            float eventX = event.getX();
            float eventY = event.getY();
            float scrollX = primaryImageView.getScrollX();
            float scrollY = primaryImageView.getScrollY();
            // The zoom is undone only once a scale has been recorded. This mapping uses the scale
            // and translation of suppMatrix alone, whichever view was touched.
            if(mPreviousScale > 0) {
                // Map the touch point back into the unzoomed image
                float pX;
                float pY;
                Matrix matrix = suppMatrix;
                float[] values = new float[9];
                matrix.getValues(values);
                // Example: with scale 2 and translation (-300, -200), a touch at (500, 400) maps
                // to ((500 + 300) / 2, (400 + 200) / 2) = (400, 300).
                pX = eventX - values[Matrix.MTRANS_X];
                pY = eventY - values[Matrix.MTRANS_Y];
                pX /= values[Matrix.MSCALE_X];
                pY /= values[Matrix.MSCALE_Y];
                eventX = pX;
                eventY = pY;
            }
            // Samples each view as drawn without the zoom, in the same coordinates as the mapped
            // touch point; the zoom is applied again after the redraw.
            primaryImageView.setImageMatrix(baseMatrix);
            secondaryImageView.setImageMatrix(baseMatrix2);
            // The caches hold each view as just drawn without zoom, so the same (x, y) addresses
            // the same spot in both pictures.
            secondaryImageView.setDrawingCacheEnabled(true);
            secondaryImageView.buildDrawingCache();
            Bitmap sBitmap = secondaryImageView.getDrawingCache();
            primaryImageView.setDrawingCacheEnabled(true);
            primaryImageView.buildDrawingCache();
            Bitmap pBitmap = primaryImageView.getDrawingCache();
            boolean spotFound = false;
            // Walk diagonally down-right from the touch point looking for a differing pixel
            for (int k = 0, l = k; (eventX + k < pBitmap.getWidth()) && (eventY + l < pBitmap.getHeight())
                    && k < 30 && l < 30; k++, l++) {
                // Checks at most 30 pixels, k = l = 0..29, and stops at the bitmap's right or
                // bottom edge. Pixel (x + k, y + k) is compared in both pictures.
                int newX = (int) eventX + k;
                int newY = (int) eventY + l;
                int sPixel = sBitmap.getPixel(newX, newY);
                int sRed = Color.red(sPixel), sBlue = Color.blue(sPixel), sGreen = Color.green(sPixel);
                int pPixel = pBitmap.getPixel(newX, newY);
                int pRed = Color.red(pPixel), pBlue = Color.blue(pPixel), pGreen = Color.green(pPixel);
                // Only red, green and blue are compared, so alpha differences are ignored. The
                // first differing pixel ends this walk.
                if (!((pRed == sRed) && (pGreen == sGreen) && (pBlue == sBlue))) {
                    Level2.Coordinates coordinates = new Level2.Coordinates();
                    // The stored mark is the mapped touch point, not the differing pixel, so the
                    // ring is centred where the player tapped.
                    coordinates.x = eventX;
                    coordinates.y = eventY;
                    boolean alreadyMarked = false;
                    // Compared against every stored mark; the comment below gives the radius-40
                    // rule.
                    for (int i = 0; i < markedPoints.size(); i++) {
                        final int x = (int) markedPoints.get(i).x;
                        final int y = (int) markedPoints.get(i).y;
                        // Straight-line distance between the touch and an existing mark; a touch
                        // inside a mark's circle (radius 40) is the same spot. Example: a mark at
                        // (100,100) and a touch at (124,132) give sqrt(576+1024) = 40, which is
                        // not below 40, so a new mark is added. A touch at (106,108) gives 10 and
                        // is treated as the same spot.
                        final double modDiff = Math.pow(Math.abs(eventX - x), 2.0) + Math.pow(Math.abs(eventY - y), 2.0);
                        final double modDifferenceAbs = Math.sqrt(modDiff);
                        if (Math.abs((int) modDifferenceAbs) < 40) {
                            alreadyMarked = true;
                            break;
                        }
                    }
                    // A new spot plays the bubble sound and is stored and counted. A repeat touch
                    // inside an existing ring changes nothing, but still ends the search.
                    if (!alreadyMarked) {
                        activity.bubblePlayer.start();
                        markedPoints.add(coordinates);
                        markCount++;
                    }
                    // Set even for an already marked spot, so the up-left walk below stops at
                    // once.
                    spotFound = true;
                    break;
                }
            }
            // Walk diagonally up-left from the touch point if nothing was found yet
            for (int k = 0, l = k; (eventX + k > 0) && (eventY + l > 0); k--, l--) {
                // Ends after at most 30 pixels (k from 0 down to -29), on a found spot, or at the
                // right or bottom edge; the loop condition ends it at the left or top edge. At k =
                // 0 it repeats the first walk's starting pixel.
                if (k <= -30 || l <= -30 || spotFound || !(eventX + k < pBitmap.getWidth())
                    || !(eventY + l < pBitmap.getHeight())) {
                    break;
                }
                int newX = (int) eventX + k;
                int newY = (int) eventY + l;
                int sPixel = sBitmap.getPixel(newX, newY);
                int sRed = Color.red(sPixel), sBlue = Color.blue(sPixel), sGreen = Color.green(sPixel);
                int pPixel = pBitmap.getPixel(newX, newY);
                int pRed = Color.red(pPixel), pBlue = Color.blue(pPixel), pGreen = Color.green(pPixel);
                // Same test and duplicate check as the down-right walk; any difference ends this
                // walk.
                if (!((pRed == sRed) && (pGreen == sGreen) && (pBlue == sBlue))) {
                    Level2.Coordinates coordinates = new Level2.Coordinates();
                    coordinates.x = eventX;
                    coordinates.y = eventY;
                    boolean alreadyMarked = false;
                    for (int i = 0; i < markedPoints.size(); i++) {
                        final int x = (int) markedPoints.get(i).x;
                        final int y = (int) markedPoints.get(i).y;
                        final double modDiff = Math.pow(Math.abs(eventX - x), 2.0) + Math.pow(Math.abs(eventY - y), 2.0);
                        final double modDifferenceAbs = Math.sqrt(modDiff);
                        if (Math.abs((int) modDifferenceAbs) < 40) {
                            alreadyMarked = true;
                            break;
                        }
                    }
                    if (!alreadyMarked) {
                        activity.bubblePlayer.start();
                        markedPoints.add(coordinates);
                        markCount++;
                    }
                    break;
                }
            }
            // Draws every mark into new RGB_565 copies of the caches, so the rings become part of
            // the displayed drawables. Each copy starts from the picture as last shown, so rings
            // from earlier touches are already in it and are drawn over again.
            Bitmap newBitmapP = Bitmap.createBitmap(pBitmap.getWidth(), pBitmap.getHeight(), Bitmap.Config.RGB_565);
            Canvas c1P = new Canvas(newBitmapP);
            c1P.drawBitmap(pBitmap, 0f, 0f, null);
            for (int i = 0; i < markedPoints.size(); i++) {
                float x = (markedPoints.get(i).x);
                float y = (markedPoints.get(i).y);
                c1P.drawCircle(x, y, 40f, strokePaint);
            }
            float curScale = getCurrentScale();
            // The new drawable is built from the cached view image rather than the source picture,
            // which is why the base matrices are fitted again just below.
            primaryImageView.setImageDrawable(new BitmapDrawable(activity.getResources(), newBitmapP));

            Bitmap newBitmapS = Bitmap.createBitmap(sBitmap.getWidth(), sBitmap.getHeight(), Bitmap.Config.RGB_565);
            Canvas c1S = new Canvas(newBitmapS);
            c1S.drawBitmap(sBitmap, 0f, 0f, null);
            for (int k = 0; k < markedPoints.size(); k++) {
                float x = (markedPoints.get(k).x);
                float y = (markedPoints.get(k).y);
                c1S.drawCircle(x, y, 40f, strokePaint);
            }
            secondaryImageView.setImageDrawable(new BitmapDrawable(activity.getResources(), newBitmapS));
            // With resetBase false, the FIT types simply recompute their fit, while the CENTER
            // types post their fit onto the old matrix. The zoom matrices are reset only on the
            // first touch. Otherwise the two update calls below restore the zoom that was cleared
            // before sampling.
            setBaseMatrix(primaryImageView, baseMatrix, primaryScaleType, true, false, initialLayout);
            setBaseMatrix(secondaryImageView, baseMatrix2, secondaryScaleType, false, false, initialLayout);
            updatePrimaryMatrix();
            updateSecondaryMatrix();
            if(initialLayout) {
                initialLayout = false;
            }
            // The count after this touch picks the star to fill. A touch that adds no new spot
            // sets the same star again.
            if(markCount == 1) {
                activity.star1.setImageDrawable(activity.getResources().getDrawable(R.drawable.star_18dp));
            } else if(markCount == 2) {
                activity.star2.setImageDrawable(activity.getResources().getDrawable(R.drawable.star_18dp));
            } else if(markCount == 3) {
                activity.star3.setImageDrawable(activity.getResources().getDrawable(R.drawable.star_18dp));
            } else if(markCount == 4) {
                activity.star4.setImageDrawable(activity.getResources().getDrawable(R.drawable.star_18dp));
            } else if(markCount == 5) {
                activity.star5.setImageDrawable(activity.getResources().getDrawable(R.drawable.star_18dp));
                // The fifth spot ends the level. The elapsed time is saved under "millis" in the
                // private "prefs" file, and the theme music is paused if it is playing. The
                // winning screen is then started with a slide animation and this activity
                // finishes.
                SharedPreferences sharedPreferences = activity.getSharedPreferences("prefs", Context.MODE_PRIVATE);
                final SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putLong("millis", activity.elapsedTime);
                editor.apply();
                if (activity.theme_play.isPlaying()) {
                    activity.theme_play.pause();
                }
                Intent intent = new Intent(activity.getApplicationContext(), winning_page.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_out_bottom,R.anim.slide_in_bottom);
                activity.finish();
            }
        }

        int height = getContentHeight(primaryImageView);
        boolean handled = false;

        // Gesture handling for the primary view runs only when that view was touched, touch is
        // enabled for it and it has a drawable.
        if (primaryTouchEnabled && v == primaryImageView && (((ImageView) v).getDrawable() != null)) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    ViewParent parent = v.getParent();
                    if (null != parent) {
                        // Stops a scrolling parent from taking over the gesture while the picture
                        // is being zoomed or panned.
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    // A new touch stops any fling that is still scrolling both pictures.
                    cancelPrimaryFling();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // A pinch released below minScale or above maxScale is animated back to that
                    // bound around the picture's centre. For example, at scale 3.4 on release the
                    // animator runs to 3.
                    if (getCurrentScale() < minScale) {
                        RectF rect = getPrimaryRect();
                        if (null != rect) {
                            v.post(new ScaleAnimator(getCurrentScale(), minScale, rect.centerX(), rect.centerY()));
                            handled = true;
                        }
                    } else if (getCurrentScale() > maxScale) {
                        RectF rect = getPrimaryRect();
                        if (null != rect) {
                            v.post(new ScaleAnimator(getCurrentScale(), maxScale, rect.centerX(), rect.centerY()));
                            handled = true;
                        }
                    }
                    break;
            }

            // Try the Scale/Drag detector
            if (primaryDetector != null) {
                // Each event goes first to scaleDetector and then to the handler itself. An
                // IllegalArgumentException from either is ignored, and the event still counts as
                // handled.
                boolean wasScaling = primaryDetector.isScaling();
                boolean wasDragging = primaryDetector.isDragging;
                try {
                     primaryDetector.scaleDetector.onTouchEvent(event);
                     primaryDetector.onTouchEvent(event);
                } catch (IllegalArgumentException ignored) {}
                // atEdge is true only when the handler was neither scaling nor dragging, both
                // before and after this event.
                boolean didntScale = !wasScaling && !primaryDetector.isScaling();
                boolean didntDrag = !wasDragging && !primaryDetector.isDragging;
                atEdge = didntScale && didntDrag;
                handled = true;
            }

            // Check to see if the user double tapped on the ImageView
            if (primaryGestureDetector != null && primaryGestureDetector.onTouchEvent(event)) { handled = true; }
        }

        boolean handled2 = false;

        // The secondary view follows the same steps, with two differences: the disallow request
        // goes to its root view's parent, and the bound-correcting animation is posted on the root
        // view.
        if (secondaryTouchEnabled && v == secondaryImageView && (((ImageView) v).getDrawable() != null)) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    ViewParent parent = secondaryImageView.getRootView().getParent();
                    if (null != parent) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    cancelSecondaryFling();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (getCurrentScale() < minScale) {
                        RectF rect = getSecondaryRect();
                        if (null != rect) {
                            secondaryImageView.getRootView().post(new ScaleAnimator(getCurrentScale(), minScale, rect.centerX(), rect.centerY()));
                            handled2 = true;
                        }
                    } else if (getCurrentScale() > maxScale) {
                        RectF rect = getSecondaryRect();
                        if (null != rect) {
                            secondaryImageView.getRootView().post(new ScaleAnimator(getCurrentScale(), maxScale, rect.centerX(), rect.centerY()));
                            handled2 = true;
                        }
                    }
                    break;
            }

            // Try the Scale/Drag detector
            if (secondaryDetector != null) {
                boolean wasScaling = secondaryDetector.isScaling();
                boolean wasDragging = secondaryDetector.isDragging;
                try {
                    secondaryDetector.scaleDetector.onTouchEvent(event);
                    secondaryDetector.onTouchEvent(event);
                } catch (IllegalArgumentException ignored) {}
                boolean didntScale = !wasScaling && !secondaryDetector.isScaling();
                boolean didntDrag = !wasDragging && !secondaryDetector.isDragging;
                // atEdge2 is the secondary view's counterpart of atEdge.
                atEdge2 = didntScale && didntDrag;
                handled2 = true;
            }

            // Check to see if the user double tapped on the ImageView
            if (secondaryGestureDetector != null && secondaryGestureDetector.onTouchEvent(event)) { handled2 = true; }
        }
        // Each view's events go to its own detectors, whose one listener moves both pictures.
        return handled || handled2;
    }

    // Clears the primary zoom so the picture shows its base fit alone. updatePrimaryMatrix clamps
    // and pushes it; the final clamp runs on the already clamped matrix and mainly refreshes the
    // edge states.
    public final void resetPrimaryMatrix() {
        suppMatrix.reset();
        suppMatrix.postRotate(0.0F);
        updatePrimaryMatrix();
        Matrix matrix = getPrimaryDrawMatrix();
        primaryImageView.setImageMatrix(matrix);
        clampPrimaryTranslation();
    }

    // Secondary counterparts of baseMatrix, displayMatrix, suppMatrix and displayRect.
    public final Matrix baseMatrix2 = new Matrix();
    public final Matrix displayMatrix2 = new Matrix();
    public final Matrix suppMatrix2 = new Matrix();
    public final RectF displayRect2 = new RectF();

    public boolean atEdge2 = false;

    // OnScaleDragListener.fling sets this to the same FlingRunnable as primaryFling.
    public FlingRunnable secondaryFling;

    // While a flag is false, onTouch still runs the spot search on touch-down but skips that
    // view's gesture handling.
    public boolean secondaryTouchEnabled = true;
    public boolean primaryTouchEnabled = true;


    // Edge states recorded by the clamp methods. NONE means the picture overhangs both sides, LEFT
    // or RIGHT means that side is flush with the view, and BOTH means the picture fits within the
    // view.
    private final static class HorizontalEdge {
        static final int NONE = -1;
        static final int LEFT = 0;
        static final int RIGHT = 1;
        static final int BOTH = 2;
    }

    // Vertical counterpart of HorizontalEdge, with TOP and BOTTOM.
    private final static class VerticalEdge {
        static final int NONE = -1;
        static final int TOP = 0;
        static final int BOTTOM = 1;
        static final int BOTH = 2;
    }

    // Secondary counterpart of resetPrimaryMatrix; it clears suppMatrix2 only.
    public final void resetSecondaryMatrix() {
        suppMatrix2.reset();
        suppMatrix2.postRotate(0.0F);
        updateSecondaryMatrix();
        Matrix matrix = getSecondaryDrawMatrix();
        secondaryImageView.setImageMatrix(matrix);
        clampSecondaryTranslation();
    }

    // Pushes base times zoom to the view only when clampPrimaryTranslation succeeds, which happens
    // whenever the view has a drawable. The clamp runs first, so the view is not shown an
    // unclamped pan.
    public final void updatePrimaryMatrix() {

        if (clampPrimaryTranslation()) {
            Matrix matrix = getPrimaryDrawMatrix();
            primaryImageView.setImageMatrix(matrix);
        }
    }

    // Same as updatePrimaryMatrix, for the secondary view.
    public final void updateSecondaryMatrix() {
        if (clampSecondaryTranslation()) {
            Matrix matrix = getSecondaryDrawMatrix();
            secondaryImageView.setImageMatrix(matrix);
        }
    }

    // Shifts suppMatrix so the picture cannot be panned off its view; returns false only when
    // there is no drawable. Per axis, a picture that fits is placed by scale type, centred unless
    // FIT_START or FIT_END. A larger picture that leaves a gap at one side is moved flush with
    // that side.
    public final boolean clampPrimaryTranslation() {
        Matrix matrix = getPrimaryDrawMatrix();
        RectF rect = mapPrimaryRect(matrix);
        if (rect == null) { return false; }
        float height = rect.height(), width = rect.width();
        float deltaX = 0;
        float deltaY = 0;
        int viewHeight = getContentHeight(primaryImageView);
        // Example with content height 1000. A picture 800 high at top 50 gets deltaY = (1000 -
        // 800) / 2 - 50 = 50 and ends at top 100. One 1500 high at top 20 gets -20. One with top
        // -600 and bottom 900 gets +100 to close the gap at the bottom.
        if (height <= viewHeight) {
            switch (primaryScaleType) {
                case FIT_START:
                    deltaY = -rect.top;
                    break;
                case FIT_END:
                    deltaY = (viewHeight - height) - rect.top;
                    break;
                default:
                    deltaY = ((viewHeight - height) / 2) - rect.top;
                    break;
            }
            verticalEdgeState = VerticalEdge.BOTH;
        } else if (rect.top > 0) {
            verticalEdgeState = VerticalEdge.TOP;
            deltaY = -rect.top;
        } else if (rect.bottom < viewHeight) {
            verticalEdgeState = VerticalEdge.BOTTOM;
            deltaY = viewHeight - rect.bottom;
        } else { verticalEdgeState = VerticalEdge.NONE; }
        int viewWidth = getContentWidth(primaryImageView);
        if (width <= viewWidth) {
            switch (primaryScaleType) {
                case FIT_START:
                    deltaX = -rect.left;
                    break;
                case FIT_END:
                    deltaX = (viewWidth - width) - rect.left;
                    break;
                default:
                    deltaX = ((viewWidth - width) / 2) - rect.left;
                    break;
            }
            horizontalEdgeState = HorizontalEdge.BOTH;
        } else if (rect.left > 0) {
            horizontalEdgeState = HorizontalEdge.LEFT;
            deltaX = -rect.left;
        } else if (rect.right < viewWidth) {
            deltaX = viewWidth - rect.right;
            horizontalEdgeState = HorizontalEdge.RIGHT;
        } else { horizontalEdgeState = HorizontalEdge.NONE; }//-1
        // The shift is posted after the base fit, so it is in view pixels; it becomes visible at
        // the next push of the draw matrix.
        suppMatrix.postTranslate(deltaX, deltaY);
        return true;
    }

    // Same rules as clampPrimaryTranslation, applied to suppMatrix2 with the secondary view's size
    // and secondaryScaleType.
    public final boolean clampSecondaryTranslation() {
        Matrix matrix = getSecondaryDrawMatrix();
        RectF rect = mapSecondaryRect(matrix);
        if (rect == null) { return false; }
        float height = rect.height(), width = rect.width();
        float deltaX = 0;
        float deltaY = 0;
        int viewHeight = getContentHeight(secondaryImageView);
        if (height <= viewHeight) {
            switch (secondaryScaleType) {
                case FIT_START:
                    deltaY = -rect.top;
                    break;
                case FIT_END:
                    deltaY = (viewHeight - height) - rect.top;
                    break;
                default:
                    deltaY = ((viewHeight - height) / 2) - rect.top;
                    break;
            }
            verticalEdgeState2 = VerticalEdge.BOTH;
        } else if (rect.top > 0) {
            verticalEdgeState2 = VerticalEdge.TOP;
            deltaY = -rect.top;
        } else if (rect.bottom < viewHeight) {
            verticalEdgeState2 = VerticalEdge.BOTTOM;
            deltaY = viewHeight - rect.bottom;
        } else { verticalEdgeState2 = VerticalEdge.NONE; }
        int viewWidth = getContentWidth(secondaryImageView);
        if (width <= viewWidth) {
            switch (secondaryScaleType) {
                case FIT_START:
                    deltaX = -rect.left;
                    break;
                case FIT_END:
                    deltaX = (viewWidth - width) - rect.left;
                    break;
                default:
                    deltaX = ((viewWidth - width) / 2) - rect.left;
                    break;
            }
            horizontalEdgeState2 = HorizontalEdge.BOTH;
        } else if (rect.left > 0) {
            horizontalEdgeState2 = HorizontalEdge.LEFT;
            deltaX = -rect.left;
        } else if (rect.right < viewWidth) {
            deltaX = viewWidth - rect.right;
            horizontalEdgeState2 = HorizontalEdge.RIGHT;
        } else { horizontalEdgeState2 = HorizontalEdge.NONE; }//-1
        suppMatrix2.postTranslate(deltaX, deltaY);
        return true;
    }

    // Clamps first so the result matches what will be drawn. The returned RectF is the shared
    // displayRect, overwritten by the next call, so copy it to keep it.
    public RectF getPrimaryRect() {
        clampPrimaryTranslation();
        Matrix matrix = getPrimaryDrawMatrix();
        return mapPrimaryRect(matrix);
    }

    // Maps the drawable's intrinsic bounds through the given matrix into view coordinates; returns
    // null when there is no drawable.
    public final RectF mapPrimaryRect(Matrix matrix) {
        Drawable d = primaryImageView.getDrawable();
        if (d != null) {
            displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(displayRect);
            return displayRect;
        } else { return null; }
    }

    // Secondary counterpart of getPrimaryRect; it returns the shared displayRect2.
    public RectF getSecondaryRect() {
        clampSecondaryTranslation();
        Matrix matrix = getSecondaryDrawMatrix();
        return mapSecondaryRect(matrix);
    }

    public final RectF mapSecondaryRect(Matrix matrix) {
        Drawable d = secondaryImageView.getDrawable();
        if (d != null) {
            displayRect2.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(displayRect2);
            return displayRect2;
        } else { return null; }
    }

    // The base fit comes first and the zoom after it, so zoom and pan act in view pixels. The
    // result is the shared displayMatrix, rewritten on each call.
    public final Matrix getPrimaryDrawMatrix() { displayMatrix.set(baseMatrix); displayMatrix.postConcat(suppMatrix); return displayMatrix; }

    public final Matrix getSecondaryDrawMatrix() { displayMatrix2.set(baseMatrix2); displayMatrix2.postConcat(suppMatrix2); return displayMatrix2; }

    // Content size without padding; before the view is laid out it can be 0 or negative.
    public final int getContentHeight(ImageView v) { return v.getHeight() - v.getPaddingTop() - v.getPaddingBottom(); }

    public final int getContentWidth(ImageView v) { return v.getWidth() - v.getPaddingLeft() - v.getPaddingRight(); }

    // Length of the first column of the primary zoom matrix, which gives the scale even if the
    // matrix were rotated. For a plain scale of 2 it is sqrt(4 + 0) = 2. Both double-tap handlers
    // and the release check use this primary value.
    public float getCurrentScale() {
        return (float) Math.sqrt((float) Math.pow(getMatrixValue(suppMatrix, Matrix.MSCALE_X), 2) + (float) Math.pow(getMatrixValue(suppMatrix, Matrix.MSKEW_Y), 2));
    }

    // The parameter hides the field of the same name. Values pass through the shared matrixValues
    // buffer.
    public final float getMatrixValue(Matrix suppMatrix, int index) {
        suppMatrix.getValues(matrixValues);
        return matrixValues[index];
    }

    // Stops both scrollers of the current fling but clears only primaryFling; secondaryFling may
    // still refer to the same stopped runnable.
    private void cancelPrimaryFling() {
        if (primaryFling != null) {
            primaryFling.cancelPrimaryFling();
            primaryFling = null;
        }
    }

    private void cancelSecondaryFling() {
        if (secondaryFling != null) {
            secondaryFling.cancelSecondaryFling();
            secondaryFling = null;
        }
    }

    // Throws IllegalArgumentException for a target outside minScale..maxScale. When animated, it
    // posts a ScaleAnimator whose steps go through the shared listener and so zoom both pictures.
    // Otherwise setScale replaces the primary zoom and pan outright, and only the primary view
    // changes. When animated, the second previousScale still holds the start scale, because no
    // frame has run yet.
    public void setPrimaryScale(float scale, float focalX, float focalY, boolean animate) {
        previousScale = getCurrentScale();
        if (scale < minScale || scale > maxScale) { throw new IllegalArgumentException("Scale must be within the range of minScale and maxScale"); }
        if (animate) { primaryImageView.post(new ScaleAnimator(getCurrentScale(), scale, focalX, focalY)); }
        else { suppMatrix.setScale(scale, scale, focalX, focalY); updatePrimaryMatrix(); }
        previousScale = getCurrentScale();
    }

    // Same as setPrimaryScale, except that the non-animated path sets suppMatrix2. previousScale
    // is read from the primary matrix in both cases.
    public void setSecondaryScale(float scale, float focalX, float focalY, boolean animate) {
        previousScale = getCurrentScale();
        if (scale < minScale || scale > maxScale) { throw new IllegalArgumentException("Scale must be within the range of minScale and maxScale"); }
        if (animate) { secondaryImageView.post(new ScaleAnimator(getCurrentScale(), scale, focalX, focalY)); }
        else { suppMatrix2.setScale(scale, scale, focalX, focalY); updateSecondaryMatrix(); }
        previousScale = getCurrentScale();
    }

    // Animates the zoom from startScale to targetScale about a fixed focal point, one frame per
    // run. Each frame hands the shared listener the ratio between the wanted scale and the
    // primary's current scale.
    public class ScaleAnimator implements Runnable {
        public final float focalX;
        public final float focalY;
        public final long startTime;
        public final float startScale;
        public final float targetScale;

        @Override
        public void run() {
            final float t = interpolate();
            final float scale = startScale + t * (targetScale - startScale);
            // Example: zooming from 1 to 1.75 with the default 200 ms, the interpolator gives 0.5
            // at 100 ms, so the wanted scale is 1.375. If the primary is at 1.2, the listener gets
            // 1.375 / 1.2, about 1.146.
            final float deltaScale = scale / getCurrentScale();

            // The listener applies the factor to both pictures. It ignores a factor of 1 or more
            // while the primary scale is at or above maxScale.
            scaleListener.onScale(deltaScale, focalX, focalY, 0.0f, 0.0f);

            // Keep animating the zoom until interpolation has reached 1
            if (t < 1f) {
                // Frames are reposted on the primary view even when the animation was started for
                // the secondary one. The last frame has t = 1 and lands on targetScale.
                primaryImageView.postOnAnimation(this);
            }
        }

        private float interpolate() {
            // Elapsed time divided by the duration, capped at 1 so a late frame cannot overshoot
            // the target.
            float t = 1f * (System.currentTimeMillis() - startTime) / animationDuration;
            t = Math.min(1f, t);
            return interpolator.getInterpolation(t);
        }

        public ScaleAnimator(float startScale, float targetScale, float focalX, float focalY) {
            this.focalX = focalX;
            this.focalY = focalY;
            startTime = System.currentTimeMillis();
            this.startScale = startScale;
            this.targetScale = targetScale;
        }
    }

    // Runs a fling of both pictures frame by frame, with one OverScroller per picture. Scroller
    // positions are the negated rectangle offsets, so moving a scroller by +30 pans the picture by
    // -30.
    public class FlingRunnable implements Runnable {
        public int lastPrimaryX;
        public int lastPrimaryY;
        public int lastSecondaryX;
        public int lastSecondaryY;
        public OverScroller primaryScroller;
        public OverScroller secondaryScroller;

        @Override
        public void run() {
            // Advances the secondary scroller only while the primary one is still running; one
            // repost a frame moves both.
            if (primaryScroller.isFinished()) { return; }
            // Example: with lastPrimaryX at 100 and a new x of 130, the picture is translated by
            // -30 so it follows the scroller; the last values are then advanced.
            if (primaryScroller.computeScrollOffset()) {
                final int newX = primaryScroller.getCurrX();
                final int newY = primaryScroller.getCurrY();
                suppMatrix.postTranslate(lastPrimaryX - newX, lastPrimaryY - newY);
                updatePrimaryMatrix();
                lastPrimaryX = newX;
                lastPrimaryY = newY;
                // Reposting before the secondary step keeps the animation going for as long as the
                // primary scroller runs. The secondary scroller is stepped only in those frames.
                primaryImageView.postOnAnimation(this);
                if (secondaryScroller.isFinished()) {
                    return;
                }
                if (secondaryScroller.computeScrollOffset()) {
                    final int newX2 = secondaryScroller.getCurrX();
                    final int newY2 = secondaryScroller.getCurrY();
                    suppMatrix2.postTranslate(lastSecondaryX - newX2, lastSecondaryY - newY2);
                    updateSecondaryMatrix();
                    lastSecondaryX = newX2;
                    lastSecondaryY = newY2;
                }
            }
        }

        public FlingRunnable(Context context) {
            primaryScroller = new OverScroller(context);
            secondaryScroller = new OverScroller(context);
        }

        /**
         * Both cancel methods stop both scrollers, since one runnable moves both pictures; run
         * then returns at its first check.
         */
        private void cancelPrimaryFling() {
            primaryScroller.forceFinished(true);
            secondaryScroller.forceFinished(true);
        }

        private void cancelSecondaryFling() {
            primaryScroller.forceFinished(true);
            secondaryScroller.forceFinished(true);
        }

        /**
         * originX and originY receive the view's content width and height from
         * OnScaleDragListener.fling. Each axis scrolls between 0 and picture size minus view size,
         * starting at the current offset. On an axis where the picture fits, min = max = start, so
         * that axis does not move.
         */
        public void fling(int originX, int originY, int velocityX, int velocityY) {

            RectF rect = getPrimaryRect();
            if (null == rect) { return; }
            final int startX = Math.round(-rect.left);
            final int minX, maxX, minY, maxY;
            int width = originX;
            // Example: a picture 2000 wide with left -300, in a 1000-wide view, starts at 300 and
            // may scroll from 0 to 1000.
            if (width < rect.width()) { minX = 0; maxX = Math.round(rect.width() - width); }
            else { minX = maxX = startX; }
            final int startY = Math.round(-rect.top);
            int height = originY;
            if (height < rect.height()) { minY = 0; maxY = Math.round(rect.height() - height); }
            else { minY = maxY = startY; }
            lastPrimaryX = startX;
            lastPrimaryY = startY;
            // The fling is skipped only when both start values already equal their maxima. That
            // includes a picture that fits on both axes.
            if (startX != maxX || startY != maxY) {
                primaryScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
                primaryScroller.getFinalX();
                primaryScroller.getStartX();
                primaryScroller.getFinalY();
                primaryScroller.getStartY();
            }

            // The secondary scroller uses the same view size. Whether it starts, however, is
            // decided by the primary's start and max values above.
            rect = getSecondaryRect();
            if (null == rect) { return; }
            final int startX2 = Math.round(-rect.left);
            final int minX2, maxX2, minY2, maxY2;
            if (width < rect.width()) { minX2 = 0; maxX2 = Math.round(rect.width() - width); }
            else { minX2 = maxX2 = startX2; }
            final int startY2 = Math.round(-rect.top);
            if (height < rect.height()) { minY2 = 0; maxY2 = Math.round(rect.height() - height); }
            else { minY2 = maxY2 = startY2; }
            lastSecondaryX = startX2;
            lastSecondaryY = startY2;
            if (startX != maxX || startY != maxY) {
                secondaryScroller.fling(startX2, startY2, velocityX, velocityY, minX2, maxX2, minY2, maxY2, 0, 0);
                secondaryScroller.getFinalX();
                secondaryScroller.getStartX();
                secondaryScroller.getFinalY();
                secondaryScroller.getStartY();
            }
        }
    }

    // Receives gestures from both GestureHandlers and applies each to both zoom matrices, so the
    // pictures stay aligned. previousScale is refreshed before and after each applied scale.
    public class OnScaleDragListener implements GestureListener { private void recordPreviousScale() { previousScale = getCurrentScale(); }

        @Override
        public void onScale(float scaleFactor, float focusX, float focusY, float dx, float dy) {
            recordPreviousScale();
            // Zooming in is allowed only while the primary scale is below maxScale; zooming out is
            // always allowed. Example: at 3, a factor of 1.1 is ignored and 0.9 gives 2.7. At 2.9,
            // a factor of 1.2 gives 3.48, which the release check in onTouch animates back to 3.
            if ((getCurrentScale() < maxScale) || (scaleFactor < 1f)) {
                // Both matrices get the same focus point from whichever view was touched; both are
                // then clamped and pushed.
                suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
                suppMatrix.postTranslate(dx, dy);
                suppMatrix2.postScale(scaleFactor, scaleFactor, focusX, focusY);
                suppMatrix2.postTranslate(dx, dy);
                updatePrimaryMatrix();
                updateSecondaryMatrix();
                recordPreviousScale();
            }
        }

        // A drag moves both pictures by the same distance; during a pinch onScale pans them.
        public void onDrag(float dx, float dy) {
            // Drags are dropped while either handler reports scaling.
            if (primaryDetector.isScaling() || secondaryDetector.isScaling()) { return; }
            suppMatrix.postTranslate(dx, dy);
            suppMatrix2.postTranslate(dx, dy);
            updatePrimaryMatrix();
            updateSecondaryMatrix();
        }

        // One FlingRunnable scrolls both pictures; both fields hold it so either cancel stops it.
        public void fling(int velocityX, int velocityY) {
            // Uses the primary view's content size for both pictures and posts the runnable on the
            // primary view, where run keeps reposting itself.
            primaryFling = secondaryFling = new FlingRunnable(primaryImageView.getContext());
            primaryFling.fling(getContentWidth(primaryImageView), getContentHeight(primaryImageView), velocityX, velocityY);
            primaryImageView.post(primaryFling);
        }
    }
}
