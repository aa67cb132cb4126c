/*
 * Hides the fragment's rootLayout3 when the popup this listener is registered on is dismissed.
 */
package com.evvaro.chemi.fragment;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	final PersonalHomeFragment fragment;
	
	PopupDismissListener(PersonalHomeFragment pfrag) {
		fragment = pfrag;
	}
	
    @Override
    public void onDismiss() {
        fragment.rootLayout3.setVisibility(View.GONE);
    }
}
