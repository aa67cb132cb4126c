/*
 * Loads occupations, puts a selected "不限" entry of type 1 in front, then sends message 0 to build
 * the grid.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.OccupationVo;

class LoadDefaultOccupationsCallback implements InflateListener {
	final FilterActivity activity;
	LoadDefaultOccupationsCallback(FilterActivity activity) {
		this.activity = activity;
	}
	@Override
	public void doInflate() {
		activity.occupationList = activity.occupationLoadTask.getOccupationList();
		OccupationVo vo = new OccupationVo();
		vo.setName("不限");
		vo.setType(1);
		// Index 0 matters because OccupationItemClickListener2 treats position 0 as no occupation
		// filter.
		activity.occupationList.add(0, vo);
		activity.handler.sendEmptyMessage(0);
	}
}
