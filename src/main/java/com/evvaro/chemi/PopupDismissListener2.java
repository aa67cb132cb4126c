/*
 * When the popup closes, hides the mask view and sets the add button's image back to btn_add.
 */
package com.evvaro.chemi;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener2 implements PopupWindow.OnDismissListener {
	final GroupPhoneActivity activity;

	PopupDismissListener2(GroupPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.popupMask.setVisibility(View.GONE);
		activity.addImage.setImageResource(R.drawable.btn_add);
	}
}
