/*
 * Filters the tab that the owner's viewPager currently shows on every text change, and does
 * nothing before or after the change. For pages 0 to 3 it first hides that tab's empty layout. It
 * then filters only when the tab's list is non-null and non-empty; otherwise it shows a short
 * toast and the text is not applied. Any other page index is ignored.
 */
package com.evvaro.chemi.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

/**
 * Routes each search keystroke to the tab shown by the owner's pager: page 0 filters friends,
 * page 1 fans, pages 2 and 3 the users followed.
 */
class SearchTextWatcher2 implements TextWatcher {

	final NearbyFragment2 owner;

	SearchTextWatcher2(NearbyFragment2 owner) {
		this.owner = owner;
	}

	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (owner.viewPager.getCurrentItem() == 0) {
			owner.tabFragment0.getEmptyLayout().setVisibility(View.GONE);
			if (owner.tabFragment0.getFriends() != null
					&& owner.tabFragment0.getFriends().size() > 0) {
				// The whole current text is passed each time, not just the changed span.
				owner.tabFragment0.filterFriends(s.toString());
			} else {
				// The empty layout stays hidden even when this toast reports that there is nothing
				// to search.
				Toast.makeText(owner.getActivity(), "亲！数据列表为空，暂不能搜索额", Toast.LENGTH_SHORT).show();
			}
		} else if (owner.viewPager.getCurrentItem() == 1) {
			owner.tabFragment1.getEmptyLayout().setVisibility(View.GONE);
			// getAllUsers is called twice here, once for the null test and once for the size.
			if (owner.tabFragment1.getAllUsers() != null
					&& owner.tabFragment1.getAllUsers().size() > 0) {
				owner.tabFragment1.filterUsers(s.toString());
			} else {
				Toast.makeText(owner.getActivity(), "亲！数据列表为空，暂不能搜索额", Toast.LENGTH_SHORT).show();
			}
		} else if (owner.viewPager.getCurrentItem() == 2) {
			owner.tabFragment2.getEmptyLayout().setVisibility(View.GONE);
			if (owner.tabFragment2.getIndividuals() != null
					&& owner.tabFragment2.getIndividuals().size() > 0) {
				owner.tabFragment2.filter(s.toString());
			} else {
				Toast.makeText(owner.getActivity(), "亲！数据列表为空，暂不能搜索额", Toast.LENGTH_SHORT).show();
			}
		} else if (owner.viewPager.getCurrentItem() == 3) {
			owner.tabFragment3.getEmptyLayout().setVisibility(View.GONE);
			if (owner.tabFragment3.getIndividuals() != null
					&& owner.tabFragment3.getIndividuals().size() > 0) {
				owner.tabFragment3.filter(s.toString());
			} else {
				Toast.makeText(owner.getActivity(), "亲！数据列表为空，暂不能搜索额", Toast.LENGTH_SHORT).show();
			}
		}

	}
}
