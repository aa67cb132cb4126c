/*
 * Fades the action bar and status bar tint in as the parallax header scrolls away, switching both
 * together once alpha passes one half. The host must be a
 * NearByCarFriendsMyGroupDetailInfoActivity with an action bar.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.NearByCarFriendsMyGroupDetailInfoActivity;
import com.evvaro.chemi.R;

class GroupDetailScrollListener implements OnHeaderScrollListener {

	private final GroupDetailFragment fragment;

	GroupDetailScrollListener(GroupDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onHeaderScroll(float ratio, int headerHeight, int scrollY) {
		float actionBarHeight = this.fragment.getActivity().getActionBar().getHeight();
		// The passed ratio is replaced by scrollY over header height minus action bar height,
		// capped at 1 and eased by (1 − cos πr)/2. Example: header 600, bar 100 and scrollY 250
		// give r 0.5 and alpha 0.5, which is not above 0.5, so the bar stays transparent.
		ratio = (float) scrollY / (headerHeight - actionBarHeight);
		ratio = ratio > 1.0f ? 1.0f : ratio;
		float alpha = (1 - (float) Math.cos(ratio * Math.PI)) * 0.5f;
		if (alpha > 0.5) {
			this.fragment.titleBarHelper.setTintVisible(true);
			this.fragment.titleBarHelper.setTintResource(R.color.actionbar_background);
			((NearByCarFriendsMyGroupDetailInfoActivity) this.fragment.getActivity()).getActionBarHelper().setAlpha(255);
		} else {
			this.fragment.titleBarHelper.setTintVisible(false);
			this.fragment.titleBarHelper.setTintResource(R.color.translus);
			((NearByCarFriendsMyGroupDetailInfoActivity) this.fragment.getActivity()).getActionBarHelper().setAlpha(0);
		}
	}
}
