/*
 * baseMatrix is rebuilt from the view and drawable sizes, while zoomMatrix works in view
 * coordinates, so a zoom scale of 1 means fitted. Every gesture changes zoomMatrix, keepInBounds
 * corrects it, and applyMatrix then draws base followed by zoom. The gesture and scale listeners
 * call back into zoomBy, dragBy and toggleZoom; a new drawable or a new size resets the zoom.
 */
package com.evvaro.chemi.imagebrowser;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView for the full-screen picture browsers: the picture is fitted and centred, and can be
 * zoomed with two fingers (up to MAX_SCALE) or a double tap, and dragged while zoomed. A single
 * tap counts as a click, so an OnClickListener still works. While zoomed it reports that it can
 * scroll horizontally, so a ViewPager around it lets the drag pan the picture until its edge is
 * reached.
 */
public class GestureImageView extends ImageView {

    /**
     * Both scales are relative to the fitted size: 3 means three times the fitted picture, not the
     * drawable's pixels.
     */
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /** Fits the picture into the view. */
    private final Matrix baseMatrix = new Matrix();
    /** The user's zoom and drag on top of baseMatrix. */
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] values = new float[9];

    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;

    public GestureImageView(Context context) {
        super(context);
        init(context);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GestureImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        super.setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new GestureImageGestureListener(this));
        scaleDetector = new ScaleGestureDetector(context, new GestureImageScaleListener(this));
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // The view always draws through its own matrix.
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        reset();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        reset();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        reset();
    }

    /**
     * A change of size makes the old fit wrong, so the fit is rebuilt and any zoom dropped.
     */
    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (changed) {
            reset();
        }
        return changed;
    }

    /** Drops the zoom and drag: the picture is shown fitted and centred again. */
    public void reset() {
        // The ImageView constructor may set a drawable before this class is initialised.
        if (zoomMatrix == null) {
            return;
        }
        zoomMatrix.reset();
        updateBaseMatrix();
        applyMatrix();
    }

    /** Called when its page becomes the shown one: the picture starts unzoomed. */
    public void onShown() {
        reset();
    }

    /** Whether the picture is zoomed beyond its fitted size. */
    public boolean isZoomed() {
        // The 1.01 margin absorbs float rounding: after zooming back down to the clamp of 1, the
        // scale may read a hair above 1.
        return getScale() > 1.01f;
    }

    public float getScale() {
        zoomMatrix.getValues(values);
        // Zoom only ever scales uniformly and translates, so the X scale entry alone is the zoom
        // factor.
        return values[Matrix.MSCALE_X];
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // A direction above 0 asks about more picture to the right. In a 1000-pixel-wide view, a
        // picture spanning -500 to 1500 gives true both ways; dragged to span -1000 to 1000, only
        // the left side has more, so a rightward-content check returns false.
        if (!isZoomed() || !computeDisplayRect()) {
            return false;
        }
        if (direction > 0) {
            return displayRect.right > getWidth() + 0.5f;
        }
        return displayRect.left < -0.5f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // While a pinch is in progress the one-finger detector is not fed, so moving fingers do
        // not also pan or count as taps; returning true keeps later events of the gesture coming
        // here.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    private void updateBaseMatrix() {
        baseMatrix.reset();
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // With no drawable, no laid-out size, or a drawable without intrinsic size (a plain colour
        // reports -1), the base stays the identity.
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        RectF source = new RectF(0, 0, width, height);
        RectF target = new RectF(0, 0, viewWidth, viewHeight);
        // CENTER scales uniformly until the whole picture fits, then centres it: a 2000x1000
        // picture in a 1000x1000 view is halved to 1000x500 and placed 250 pixels down.
        baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        setImageMatrix(drawMatrix);
    }

    /** Fills displayRect with where the picture is drawn; false when there is no picture. */
    private boolean computeDisplayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return false;
        }
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        drawMatrix.mapRect(displayRect);
        return true;
    }

    /**
     * Keeps the picture on screen: a side smaller than the view is centred, a larger side may not
     * leave a gap at either edge.
     */
    private void keepInBounds() {
        if (!computeDisplayRect()) {
            return;
        }
        float dx = 0;
        float dy = 0;
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (displayRect.width() <= viewWidth) {
            // For a 1000-wide view and an 800-wide picture whose left edge is at 50, dx is 100 -
            // 50 = 50, centring it; a wider picture whose left edge sits at 30 gets dx = -30,
            // closing the gap.
            dx = (viewWidth - displayRect.width()) / 2 - displayRect.left;
        } else if (displayRect.left > 0) {
            dx = -displayRect.left;
        } else if (displayRect.right < viewWidth) {
            dx = viewWidth - displayRect.right;
        }
        if (displayRect.height() <= viewHeight) {
            dy = (viewHeight - displayRect.height()) / 2 - displayRect.top;
        } else if (displayRect.top > 0) {
            dy = -displayRect.top;
        } else if (displayRect.bottom < viewHeight) {
            dy = viewHeight - displayRect.bottom;
        }
        zoomMatrix.postTranslate(dx, dy);
    }

    /** Zooms by factor around (focusX, focusY), keeping the scale between 1 and MAX_SCALE. */
    void zoomBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        // At scale 2.5 a factor of 1.5 would give 3.75, clamped to 3, so the matrix is scaled by 3
        // / 2.5 = 1.2 around the focus; at scale 1 any shrinking factor gives 1 and changes
        // nothing.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        zoomMatrix.postScale(target / scale, target / scale, focusX, focusY);
        keepInBounds();
        applyMatrix();
    }

    void dragBy(float dx, float dy) {
        if (!isZoomed()) {
            return;
        }
        zoomMatrix.postTranslate(dx, dy);
        keepInBounds();
        applyMatrix();
    }

    void toggleZoom(float focusX, float focusY) {
        if (isZoomed()) {
            reset();
        } else {
            // From the fitted size a double tap zooms to DOUBLE_TAP_SCALE around the tap point;
            // from any zoom it returns to the fit.
            zoomBy(DOUBLE_TAP_SCALE, focusX, focusY);
        }
    }
}
