/*
 * Turns the detail fragment's header scroll into a two-state title bar: either the tint is shown
 * with the bar at alpha 255, or the tint is hidden with the bar at alpha 0.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.PersondetailsTwoActivity;
import com.evvaro.chemi.R;

class DetailsScrollListener implements OnHeaderScrollListener {
	final IndividualProfileFragment detailFragment;

	DetailsScrollListener(IndividualProfileFragment fragment) {
		this.detailFragment = fragment;
	}

	@Override
	public void onHeaderScroll(float percentOfExpansion, int offsetHeight,
			int scrollHeight) {
		// Fraction of the usable header scrolled, where usable means header height minus action
		// bar height; it is capped at 1 below.
		float input = (float) scrollHeight
				/ (float) (offsetHeight - detailFragment.getActivity()
						.getActionBar().getHeight());
		if (input > 1) {
			input = 1;
		}
		// The cosine curve eases the fraction into 0..1 and crosses 0.5 exactly at fraction 0.5;
		// e.g. 0.75 gives 0.5*(1-cos(0.75π)) ≈ 0.854, which takes the first branch.
		float alpha = 0.5f * (1 - (float) Math.cos(input * Math.PI));
		if (alpha > 0.5) {
			System.out.println("bigprogress:" + alpha);
			detailFragment.tintHelper.setTintVisible(true);
			detailFragment.tintHelper
					.setTintResource(R.color.title_background);
			((PersondetailsTwoActivity) detailFragment.getActivity())
					.getActionBarHelper().setAlpha(255);
		} else {
			System.out.println("smallprogress:" + alpha);
			detailFragment.tintHelper.setTintVisible(false);
			detailFragment.tintHelper
					.setTintResource(R.color.transparent);
			((PersondetailsTwoActivity) detailFragment.getActivity())
					.getActionBarHelper().setAlpha(0);
		}
	}

}
