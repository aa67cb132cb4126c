/*
 * Main-thread Handler that reacts to codes sent by the activity's task callbacks. Code 1 shows
 * dianpingList in listView. Code 2 splits cachedList into DianpingPageFragment pages for viewPager
 * and reveals the header.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evvaro.chemi.adapter.DianPingAdapter2;
import com.evvaro.chemi.adapter.FragmentPageAdapter;
import com.evvaro.chemi.fragment.DianpingPageFragment;

import java.util.ArrayList;

class CarDianpingMainHandler extends Handler {

	final CarDianpingMainActivity activity;

	CarDianpingMainHandler(CarDianpingMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				// The adapter is created once; later loads only replace its items.
				if (activity.dianpingAdapter == null) {
					activity.dianpingAdapter = new DianPingAdapter2(activity,
												activity.dianpingList);
					activity.listView.setAdapter(activity.dianpingAdapter);
				} else {
					activity.dianpingAdapter.replaceItems(activity.dianpingList);
				}
				break;

			case 2:
				// five items per page
				activity.pageCount = (int) Math.ceil(activity.cachedList.size()/5f);
				activity.fragments = new ArrayList<>();
				for (int i = 0; i < activity.pageCount; i++) {
					DianpingPageFragment fragment = new DianpingPageFragment(activity.cachedList, i);
					activity.fragments.add(fragment);
				}

				activity.pagerAdapter = new FragmentPageAdapter(activity.fragmentManager, activity.viewPager, activity.fragments);
				activity.headerLayout.setVisibility(View.VISIBLE);
				break;

			default:
				break;
		}
	}
}
