/*
 * Handles the create-group button. It checks that a group name and a location were entered, then,
 * if the network is available, starts a RoomCreateTask with the activity's form values.
 * CreateCarGroupInflateListener then handles the task's result.
 */
package com.evvaro.chemi;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.evvaro.chemi.task.RoomCreateTask;
import com.evvaro.chemi.util.NetworkUtils;
import com.evvaro.chemi.view.CustomToast;

class CreateCarGroupClickListener implements View.OnClickListener {
	final CreateCarGroupActivity activity;

	CreateCarGroupClickListener(CreateCarGroupActivity outerObj) {
		activity = outerObj;
	}

	@Override
	public void onClick(View arg0) {

		// 判断群名称
		if (TextUtils.isEmpty(activity.groupNameView.getText().toString())) {
			Toast.makeText(activity, "请填写群名称", Toast.LENGTH_SHORT).show();
			return;
		}
		// 判断群位置
		if (TextUtils.isEmpty(activity.locationView.getText().toString())) {
			Toast.makeText(activity, "请选择群位置", Toast.LENGTH_SHORT).show();
			return;
		}
		if (NetworkUtils.isNetworkAvailable()) {
			// The task is stored on the activity because the inflate listener reads its result
			// from there; status is turned into a string with + "".
			activity.createTask = new RoomCreateTask(new CreateCarGroupInflateListener(this), activity.groupNameView.getText().toString(), activity.locationLat, activity.locationLon, activity.descriptionView.getText().toString(), activity.avatarUrl, activity.locationTitle, activity.status + "", activity.locationPguid, activity.rule, activity.groupTypeId);
			activity.createTask.execute();
		} else {
			CustomToast.showToastMessage(activity, "网络不通");
		}

	
	}
}
