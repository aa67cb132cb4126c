/*
 * A ViewPager that is handed the array of page pictures and consults the one on the current page
 * when deciding whether to take a touch away from its child.
 */
package com.evvaro.chemi.imagebrowser;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The pager of the picture browsers. It knows the GestureImageView of each page, so that touches
 * meant for a picture stay with it: a two-finger pinch never turns the page, and neither does a
 * drag while the shown picture is zoomed and can still pan that way (ViewPager asks the page's
 * canScrollHorizontally for that). The stray pointer-index errors ViewPager raises on fast
 * multi-touch are swallowed.
 */
public class MyViewPager extends ViewPager {

    private GestureImageView[] gestureImages;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The pictures of the pages, indexed like the pages. */
    public void setGestureImages(GestureImageView[] images) {
        // The array is kept as given; its order must match the page order, since lookups use
        // getCurrentItem as the index.
        this.gestureImages = images;
    }

    /** The picture of the page shown now, or null. */
    public GestureImageView getCurrentImage() {
        int index = getCurrentItem();
        if (gestureImages == null || index < 0 || index >= gestureImages.length) {
            return null;
        }
        return gestureImages[index];
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false leaves a multi-finger touch with the child; this applies only when the
        // current page has a picture, so without setGestureImages the pager acts as a plain
        // ViewPager.
        if (event.getPointerCount() > 1 && getCurrentImage() != null) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
