/*
 * Main-thread message handler for the third registration screen. Message 0 opens dialog 1, message
 * 1 builds the occupation grid adapter, and message 2 pushes the updated list into that adapter
 * after a selection.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.adapter.OccupationAdapter3;
import com.evvaro.chemi.entity.OccupationVo;

import java.util.ArrayList;
import java.util.List;

class Register3Handler extends Handler {

	final Register3Activity activity;
	Register3Handler(Register3Activity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.showDialog(1);
			break;
		case 1:
			if (activity.occupations != null && activity.occupations.size() > 0) {
				activity.occupationAdapter = new OccupationAdapter3(activity,activity.occupations);
				activity.occupationGrid.setAdapter(activity.occupationAdapter);
			}
			break;
		case 2:
			if (activity.occupationAdapter != null) {
				// The adapter gets a new list containing the same items, not the activity's own
				// list instance.
				List<OccupationVo> datas = new ArrayList<OccupationVo>();
				datas.addAll(activity.occupations);
				if (datas != null && datas.size() > 0) {
					activity.occupationAdapter.setOccupations(datas);
				}

			}
			break;
		default:
			break;
		}
	}
}
