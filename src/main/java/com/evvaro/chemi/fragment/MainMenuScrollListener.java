/*
 * Feeds the info fragment's header scroll, as an eased value from 0 to 1, to both its title and
 * the main menu's bottom offset.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.MainMenu;

class MainMenuScrollListener implements OnHeaderScrollListener {
	final PersonalInfoFragment profileFragment;

	MainMenuScrollListener(PersonalInfoFragment fragment) {
		this.profileFragment = fragment;
	}

	/**
	 * 头部滚动监听
	 */
	@Override
	public void onHeaderScroll(float percentOfExpansion, int offsetHeight,
			int scrollHeight) {
		float input = (float) scrollHeight
				/ (float) (offsetHeight - profileFragment.getActivity()
						.getActionBar().getHeight());
		if (input > 1) {
			input = 1;
		}
		// Fraction 0.25 gives 0.5*(1-cos(0.25π)) ≈ 0.146; the host activity must be a MainMenu for
		// the cast below.
		float alpha = 0.5f * (1 - (float) Math.cos(input * Math.PI));
		profileFragment.updateTitleStatus(alpha);
		((MainMenu) profileFragment.getActivity()).setBottomOffset(alpha);
	}

}
