/*
 * Converts header scroll events into an action bar alpha and passes it to both the fragment and
 * MainMenu.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.MainMenu;

class HomeSlideListener implements OnHeaderScrollListener{
	final HomeFragment fragment;

	HomeSlideListener(HomeFragment outer) {
		fragment = outer;
	}

	@Override
	public void onHeaderScroll(float currentOffset, int offsetToStartScrolling,
			int headerViewHeight) {
		float percentage = (float) headerViewHeight
				/ (offsetToStartScrolling - fragment.getActivity().getActionBar()
						.getHeight());
			percentage = percentage > 1.0f ? 1.0f : percentage;
		// percentage is capped at 1 and eased with a half cosine: 0.5 gives alpha 0.5, 0.25 gives
		// about 0.15, and 1 gives 1.
		float alpha = 0.5f * (1.0f - (float) Math.cos(percentage * Math.PI));
		fragment.updateActionBarAlpha(alpha);
		((MainMenu)fragment.getActivity()).setTopOffset(alpha);
	}

}
