/*
 * Replaces the activity's occupation list with the loaded one, marks entries whose name equals the
 * saved occupation name with type 1, and posts code 1 to redraw.
 */
package com.evvaro.chemi;

import android.text.TextUtils;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.OccupationVo;

class OccupationLoadCallback implements InflateListener {
	OccupationLoadCallback(ChooseOccupationActivity arg0) {
		activity=arg0;
	}
	public void doInflate() {
	activity.occupationList = activity.loadTask.getOccupationList();
	if (activity.occupationList != null && activity.occupationList.size() > 0) {

		// With an empty or null saved name no entry is marked; otherwise every matching entry is
		// marked, including duplicates.
		if (!TextUtils.isEmpty(activity.occupationName)) {
			for (int i = 0; i < activity.occupationList.size(); i++) {
				OccupationVo vo = activity.occupationList.get(i);
				if (activity.occupationName.equals(vo.getName())) {
					vo.setType(1);
				}
			}
		}

		// A null or empty list posts nothing, leaving any earlier display as it was.
		activity.refreshHandler.sendEmptyMessage(1);
	}
}
private ChooseOccupationActivity activity;
}
