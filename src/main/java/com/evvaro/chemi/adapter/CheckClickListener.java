/*
 * Keeps one row checked in GroupRoomCheckAdapter: a click sets every stored flag to false, stores
 * the clicked button's own checked state under its position, and redraws the list so getView
 * reapplies the flags.
 */
package com.evvaro.chemi.adapter;

import android.view.View;
import android.widget.RadioButton;

class CheckClickListener implements View.OnClickListener {
	final GroupRoomCheckAdapter adapter;
	final int position;

	CheckClickListener(GroupRoomCheckAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		for (String id : adapter.checkedStates.keySet()) {
			adapter.checkedStates.put(id, false);
		}
		// 取被点击的按钮自身的选中状态
		adapter.checkedStates.put(String.valueOf(position), ((RadioButton) v)
				.isChecked());
		adapter.notifyDataSetChanged();
	}
}
