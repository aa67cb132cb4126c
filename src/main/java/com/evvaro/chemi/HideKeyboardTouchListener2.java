/*
 * On any touch, moves focus to the drawer and hides the soft keyboard opened for the brand search
 * field.
 */
package com.evvaro.chemi;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardTouchListener2 implements View.OnTouchListener {
    final OfficalCarBrandActivity activity;

    HideKeyboardTouchListener2(OfficalCarBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        this.activity.drawer.setFocusable(true);
        this.activity.drawer.setFocusableInTouchMode(true);
        this.activity.drawer.requestFocus();
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        InputMethodManager inputManager = (InputMethodManager)this.activity.getSystemService("input_method");
        inputManager.hideSoftInputFromWindow(this.activity.searchInput.getWindowToken(), 0);
        // Returning false leaves the touch unconsumed, so the touched view still handles it.
        return false;
    }
}
