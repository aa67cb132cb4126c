/*
 * Records the tapped row as the activity's selectedPosition and sets the list's adapter again so
 * the rows are rebuilt; VehicleListAdapter.getView then acts on the row at that position.
 */
package com.evvaro.chemi;

import android.view.View;
import android.widget.AdapterView;

class DefaultCarTypeItemClickListener implements AdapterView.OnItemClickListener {
	final SetDefalutCarTypeActivity activity;

	DefaultCarTypeItemClickListener(SetDefalutCarTypeActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		// 记录选中位置并重新绑定列表
		activity.selectedPosition = position;
		activity.carListView.setAdapter(activity.carTypeAdapter);
	}
}
