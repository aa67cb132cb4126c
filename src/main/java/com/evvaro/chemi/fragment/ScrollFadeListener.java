/*
 * Switches the title bar between tinted and transparent as the parallax header scrolls; the host
 * activity must be an OfficalGroupDetailInfoActivity for the cast to succeed.
 */
package com.evvaro.chemi.fragment;

import android.view.View;

import com.evvaro.chemi.OfficalGroupDetailInfoActivity;
import com.evvaro.chemi.R;

class ScrollFadeListener implements OnHeaderScrollListener {

	public ScrollFadeListener(GroupDetailFragment2 groupDetailFragment2) {
		this.owner = groupDetailFragment2;
	}

	final GroupDetailFragment2 owner;

	@Override
	public void onHeaderScroll(float fraction, int scrollHeight, int headerHeight) {
		// Ratio of header height to scroll height minus the action bar height, capped at 1.
		float proportion = (float) headerHeight / (scrollHeight - owner.getActivity().getActionBar().getHeight());
		if (proportion > 1) {
			proportion = 1;
		}
		// Cosine ease from 0 to 1; p = 0.5 gives exactly 0.5, which still counts as transparent
		// because the test is strictly greater.
		float opacity = 0.5f * (1.0f - (float) Math.cos(proportion * Math.PI));
		if (opacity > 0.5) {
			owner.titleBarStyler.setTintVisible(true);
			owner.titleBarStyler.setTintResource(R.drawable.title_bg);
			((OfficalGroupDetailInfoActivity) owner.getActivity()).getActionBarHelper().setAlpha(255);
			owner.titleView2.setVisibility(View.VISIBLE);

		} else {
			owner.titleBarStyler.setTintVisible(false);
			owner.titleBarStyler.setTintResource(R.drawable.group_detail_info_back_btn_bg);
			((OfficalGroupDetailInfoActivity) owner.getActivity()).getActionBarHelper().setAlpha(0);
			owner.titleView2.setVisibility(View.GONE);
		}
	}

}
