/*
 * Keeps SubscriptionFragment's tab labels and data in step with the pager. When a page is selected
 * it greys the previously highlighted label and highlights the new one. It then maps pager index
 * 0, 1, 2 to list type 2, 3, 4, resets the shared paging and reloads that tab. currentTab is
 * written only after the switch, so inside it the field still names the old tab.
 */
package com.evvaro.chemi.fragment;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.evvaro.chemi.R;

class TabPageChangeListener implements OnPageChangeListener{

	final SubscriptionFragment owner;

	TabPageChangeListener(SubscriptionFragment owner) {
		this.owner = owner;
	}

	/**
	 * Scroll progress is ignored, and only completed selections act.
	 */
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int index) {
		switch (index) {
			case 0:
				// Selecting the tab that is already highlighted just re-applies its colour.
				if(owner.currentTab == 1){
					owner.tabTwo.setTextColor(owner.getResources().getColor(R.color.mylist_text_color));
				}else if(owner.currentTab == 2){
					owner.tabThree.setTextColor(owner.getResources().getColor(R.color.mylist_text_color));
				}
				
				owner.tabOne.setTextColor(owner.getResources().getColor(R.color.my_text_blue));
				owner.listType = 2;
				// All tabs share one offset, so without this reset the new tab would continue from
				// another tab's paging position.
				owner.offset = 0;
				owner.pageSize = 10;
				owner.pageIndex = 0;
				// Load mode 1 clears the tab first, so returning to a tab shows its first page once.
				owner.loadData(1, owner.listType);
				break;
			case 1:
				if(owner.currentTab == 0){
					owner.tabOne.setTextColor(owner.getResources().getColor(R.color.mylist_text_color));
				}else if(owner.currentTab == 2){
					owner.tabThree.setTextColor(owner.getResources().getColor(R.color.mylist_text_color));
				}
				
				owner.tabTwo.setTextColor(owner.getResources().getColor(R.color.my_text_blue));
				owner.listType = 3;
				owner.offset = 0;
				owner.pageSize = 10;
				owner.pageIndex = 0;
				owner.loadData(1, owner.listType);
				break;
			case 2:
				if(owner.currentTab == 1){
					owner.tabTwo.setTextColor(owner.getResources().getColor(R.color.mylist_text_color));
				}else if(owner.currentTab == 0){
					owner.tabOne.setTextColor(owner.getResources().getColor(R.color.mylist_text_color));
				}
				
				owner.tabThree.setTextColor(owner.getResources().getColor(R.color.my_text_blue));
				owner.listType = 4;
				owner.offset = 0;
				owner.pageSize = 10;
				owner.pageIndex = 0;
				owner.loadData(1, owner.listType);
				break;
		}
		owner.currentTab = index;
	}
	
}
