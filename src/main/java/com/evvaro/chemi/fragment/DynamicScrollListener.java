/*
 * Switches the title bar between transparent and tinted as the parallax header scrolls. It
 * measures the scroll against the header height minus the action bar height.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.PersonalDynamicActivity;
import com.evvaro.chemi.R;

class DynamicScrollListener implements OnHeaderScrollListener {
	final PersonalDynamicFragment fragment;

	DynamicScrollListener(PersonalDynamicFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onHeaderScroll(float offset, int headerHeight, int scrollY) {
		float f1 = (float) scrollY / (headerHeight - fragment.getActivity().getActionBar().getHeight());
		// The eased value 0.5·(1−cos(π·f1)), with f1 capped at 1, crosses 0.5 exactly when f1
		// does. Header 600 and bar 100 with scrollY 300 give f1 0.6 and f2 about 0.65, so the bar
		// is tinted.
		float f2 = 0.5f * (1.0f - (float) Math
				.cos((f1 > 1.0f ? 1.0f : f1) * 3.141592653589793D));
		if (f2 > 0.5D) {

			fragment.titleBarHelper.setTintVisible(true);
			fragment.titleBarHelper.setTintResource(R.color.transparent_haze);
			((PersonalDynamicActivity) fragment.getActivity()).getActionBarHelper().setAlpha(255);

		} else {

			fragment.titleBarHelper.setTintVisible(false);
			fragment.titleBarHelper.setTintResource(R.color.transparent);
			((PersonalDynamicActivity) fragment.getActivity()).getActionBarHelper().setAlpha(0);
		}
	}
}
