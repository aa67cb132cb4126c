/*
 * Single-choice selection in the occupation grid: clears every type, marks the tapped entry 1,
 * records it in the filter, then sends message 1 to refresh the adapter.
 */
package com.evvaro.chemi;

import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.entity.OccupationVo;

class OccupationItemClickListener2 implements AdapterView.OnItemClickListener {
	final FilterActivity activity;
	OccupationItemClickListener2(FilterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		OccupationVo occupationVo = activity.occupationList.get(position);
		for (int i = 0; i < activity.occupationList.size(); i++) {
			activity.occupationList.get(i).setType(0);
		}
		occupationVo.setType(1);
		// Position 0 is the "不限" entry, so the filter is reset to occupation 0 and type 0.
		if (position == 0) {
			activity.filter.setOccupationId(0);
			activity.filter.setType(0);
		} else {
			activity.filter.setOccupationId(occupationVo.getId());
			activity.filter.setType(occupationVo.getType());
		}
		activity.handler.sendEmptyMessage(1);
	}
}
