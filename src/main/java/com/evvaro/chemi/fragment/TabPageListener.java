/*
 * Reacts to ViewPager page changes in NearbyFragment2 by sliding the tab cursor, recoloring tab
 * labels and starting the selected tab fragment's load. offsetIndex holds the previously selected
 * page. onPageSelected reads it to choose the animation's start x and which old tab returns to the
 * primary color, then overwrites it with the new position. The selected tab turns orange and the
 * empty view gets a page-specific message.
 */
package com.evvaro.chemi.fragment;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.evvaro.chemi.R;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.util.ConvertUtils;

class TabPageListener implements OnPageChangeListener {
	final NearbyFragment2 owner;

	TabPageListener(NearbyFragment2 fragment) {
		owner = fragment;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int position) {

	}

	@Override
	public void onPageSelected(int position) {
		Animation animation = null;
		Log.d("position", "" + position);
		// Positions 0 to 3 match tab0 to tab3 and tabFragment0 to tabFragment3.
		switch (position) {
		case 0:
			// Each branch pairs the previous index with a start x (cursorOffset, oneThirdWidth or
			// twoThirdWidth) and ends at the new page's x. For example, moving from page 1 to page
			// 0 slides from oneThirdWidth back to cursorOffset.
			if (owner.offsetIndex == 1) {
				animation = new TranslateAnimation(owner.oneThirdWidth, owner.cursorOffset, 0.0F,
						0.0F);
				owner.tab1.setTextColor(owner.getResources().getColor(
						R.color.primary));
			} else if (owner.offsetIndex == 2) {
				animation = new TranslateAnimation(owner.twoThirdWidth, owner.cursorOffset, 0.0F,
						0.0F);
				owner.tab2.setTextColor(owner.getResources().getColor(
						R.color.primary));
			} else if (owner.offsetIndex == 3) {
				animation = new TranslateAnimation(owner.twoThirdWidth, owner.cursorOffset, 0.0F,
						0.0F);
				owner.tab3.setTextColor(owner.getResources().getColor(
						R.color.primary));
			}
			owner.tab0.setTextColor(owner.getResources().getColor(R.color.orange));
			owner.emptyView.setMessage(owner.getActivity().getResources()
					.getString(R.string.no_friends_updates));
			owner.searchEdit.setText("");
			owner.updateEmptyView(0);
			// Reads the previous friend-activity visit time before it is replaced with the current
			// epoch millis, stored as a decimal string.
			String time = AppPrefs
					.getLastFriendActivityVisitTime();
			Long now = System.currentTimeMillis();
			if (time != null) {
				Long lastTime = ConvertUtils.parseLong(time);
				// 1000 * 60 * 60 * 24 is 86,400,000 ms, one day.
				if (lastTime != null && lastTime - now > 1000 * 60 * 60 * 24) {
				}
			}
			AppPrefs.saveLastFriendActivityVisitTime(now + "");
			owner.tabFragment0.loadFriends(0);
			break;
		case 1:
			if (owner.offsetIndex == 0) {
				animation = new TranslateAnimation(owner.cursorOffset, owner.oneThirdWidth, 0.0F,
						0.0F);
				// Only this transition also resets tab0's label to the friends_updates string.
				owner.tab0.setTextColor(owner.getResources().getColor(R.color.primary));
				owner.tab0.setText(owner.getResources().getString(R.string.friends_updates));
			} else if (owner.offsetIndex == 2) {
				animation = new TranslateAnimation(owner.twoThirdWidth, owner.oneThirdWidth, 0.0F,
						0.0F);
				owner.tab2.setTextColor(owner.getResources().getColor(R.color.primary));
			} else if (owner.offsetIndex == 3) {
				animation = new TranslateAnimation(owner.twoThirdWidth, owner.oneThirdWidth, 0.0F,
						0.0F);
				owner.tab3.setTextColor(owner.getResources().getColor(R.color.primary));
			}
			owner.tab1.setTextColor(owner.getResources().getColor(R.color.orange));
			owner.emptyView
					.setMessage(owner
							.getActivity()
							.getResources()
							.getString(R.string.no_nearby_friends_and_niuren));
			owner.searchEdit.setText("");
			owner.updateEmptyView(1);
			// 加载数据
			owner.tabFragment1.loadFollowList();
			break;
		case 2:
			if (owner.offsetIndex == 1) {
				animation = new TranslateAnimation(owner.oneThirdWidth, owner.twoThirdWidth, 0.0F,
						0.0F);
				owner.tab1.setTextColor(owner.getResources().getColor(R.color.primary));
			} else if (owner.offsetIndex == 0) {
				animation = new TranslateAnimation(owner.cursorOffset, owner.twoThirdWidth, 0.0F,
						0.0F);
				owner.tab0.setTextColor(owner.getResources().getColor(R.color.primary));
			} else if (owner.offsetIndex == 3) {
				animation = new TranslateAnimation(owner.twoThirdWidth, owner.oneThirdWidth, 0.0F,
						0.0F);
				owner.tab3.setTextColor(owner.getResources().getColor(R.color.primary));
			}
			owner.tab2.setTextColor(owner.getResources().getColor(R.color.orange));
			owner.emptyView.setMessage(owner.getActivity().getResources()
					.getString(R.string.no_project_info));
			owner.searchEdit.setText("");
			owner.updateEmptyView(2);
			owner.tabFragment2.loadFensAndIdols();
			break;
		case 3:
			if (owner.offsetIndex == 0) {
				animation = new TranslateAnimation(owner.oneThirdWidth, owner.twoThirdWidth, 0.0F,
						0.0F);
				owner.tab0.setTextColor(owner.getResources().getColor(R.color.primary));
			} else if (owner.offsetIndex == 1) {
				animation = new TranslateAnimation(owner.cursorOffset, owner.twoThirdWidth, 0.0F,
						0.0F);
				owner.tab1.setTextColor(owner.getResources().getColor(R.color.primary));
			} else if (owner.offsetIndex == 2) {
				animation = new TranslateAnimation(owner.twoThirdWidth, owner.oneThirdWidth, 0.0F,
						0.0F);
				owner.tab2.setTextColor(owner.getResources().getColor(R.color.primary));
			}
			owner.tab3.setTextColor(owner.getResources().getColor(R.color.orange));
			owner.emptyView.setMessage(owner.getActivity().getResources()
					.getString(R.string.no_nearby_topic));
			// Unlike pages 0 to 2, page 3 neither clears searchEdit nor calls updateEmptyView.
			owner.tabFragment3.loadFensAndIdols();
			break;
		}
		// Recorded here so the next selection starts its slide from this page's x.
		owner.offsetIndex = position;
		// Fill-after keeps the cursor at the end x once the 100 ms slide finishes, because a
		// TranslateAnimation alone does not move the view.
		animation.setFillAfter(true);
		animation.setDuration(100);
		owner.cursor.startAnimation(animation);

	}

}
