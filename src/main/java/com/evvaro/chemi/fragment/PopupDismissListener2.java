/*
 * Hides the popup backdrop container whenever the background menu popup is dismissed.
 */
package com.evvaro.chemi.fragment;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener2 implements PopupWindow.OnDismissListener {

    final PersonalDynamicFragment fragment;

    PopupDismissListener2(PersonalDynamicFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.popupContainer.setVisibility(View.GONE);
    }
}
