package com.evvaro.chemi;

import android.widget.TimePicker;
import android.widget.Toast;

/**
 * Keeps the latest start time as "HH:mm", so 9:05 is stored as 09:05.
 */
class MuteSetStartTimeListener implements TimePicker.OnTimeChangedListener {
	final MuteSetActivity activity;

	MuteSetStartTimeListener(MuteSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTimeChanged(TimePicker arg0, int hour, int minute) {
		Toast.makeText(activity, "开始时间 h:" + hour + " m:" + minute, Toast.LENGTH_SHORT).show();
		activity.startTime = String.format("%02d:%02d", hour, minute);
	}
}
