/*
 * Refreshes the occupation grid of FilterActivity: message 0 builds a new adapter over
 * occupationList, and message 1 pushes a copy of the list into the existing adapter.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.adapter.OccupationAdapter3;
import com.evvaro.chemi.entity.OccupationVo;

import java.util.ArrayList;
import java.util.List;

	class FilterOccupationHandler extends Handler {
		final FilterActivity  activity;
		FilterOccupationHandler(FilterActivity  activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (activity.occupationList != null && activity.occupationList.size() > 0 ) {
					// With a saved search of type above 0, only the occupation whose id matches it
					// is marked 1; otherwise the types stay as loaded, such as the "不限" entry set
					// to 1.
					if (activity.individualSearch != null && activity.individualSearch.getType() > 0) {
						for (int i = 0; i < activity.occupationList.size(); i++) {
							if (activity.occupationList.get(i).getId() == activity.individualSearch.getOccupationId()) {
								activity.occupationList.get(i).setType(1);
							} else {
								activity.occupationList.get(i).setType(0);
							}
						}
					}
					activity.itemAdapter = new OccupationAdapter3(activity, activity.occupationList);
					activity.hobbyGrid.setAdapter(activity.itemAdapter);
				}
				break;
			case 1:
				// The adapter gets its own copy of the list; this step is skipped until message 0
				// has built an adapter.
				if (activity.itemAdapter != null) {
					List<OccupationVo> occupations = new ArrayList<OccupationVo>();
					occupations.addAll(activity.occupationList);
					if (occupations != null && occupations.size() > 0) {
						activity.itemAdapter.setOccupations(occupations);
					}
				}
				break;
			}
		};
	};
