/*
 * A GestureImageView under the photo package's name. It adds no behaviour, only the one- and
 * two-argument constructors, which pass straight to GestureImageView.
 */
package com.evvaro.chemi.photo;

import android.content.Context;
import android.util.AttributeSet;

import com.evvaro.chemi.imagebrowser.GestureImageView;

/**
 * One page of the photo pager: a picture that is fitted to the page and can be zoomed and
 * dragged (see GestureImageView). A PhotoPageController reports taps on it.
 */
public class PhotoPageView extends GestureImageView {

    public PhotoPageView(Context context) {
        super(context);
    }

    public PhotoPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
