/*
 * Hides the detail fragment's popup mask each time the popup this listener is set on closes, by
 * any means.
 */
package com.evvaro.chemi.fragment;

import android.view.View;
import android.widget.PopupWindow;

class SecondaryPopupDismissListener implements PopupWindow.OnDismissListener {
	final IndividualProfileFragment detailFragment;

	SecondaryPopupDismissListener(IndividualProfileFragment fragment) {
		this.detailFragment = fragment;
	}

	@Override
	public void onDismiss() {
		detailFragment.popupMask.setVisibility(View.GONE);
	}
}
