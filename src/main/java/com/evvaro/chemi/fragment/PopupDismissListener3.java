/*
 * Hides the info fragment's popup mask whenever the popup it is set on closes, however it was
 * dismissed.
 */
package com.evvaro.chemi.fragment;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener3 implements PopupWindow.OnDismissListener {
	final PersonalInfoFragment profileFragment;

	PopupDismissListener3(PersonalInfoFragment fragment) {
		this.profileFragment = fragment;
	}

	@Override
	public void onDismiss() {
		profileFragment.popupMask.setVisibility(View.GONE);
	}
}
