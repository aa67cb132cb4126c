package com.evvaro.chemi;

import android.widget.TimePicker;
import android.widget.Toast;

/**
 * Keeps the latest end time as "HH:mm", so 7:05 is stored as 07:05.
 */
class MuteSetEndTimeListener implements TimePicker.OnTimeChangedListener {
	final MuteSetActivity activity;

	MuteSetEndTimeListener(MuteSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTimeChanged(TimePicker arg0, int hour, int minute) {
		Toast.makeText(activity, " 结束时间 h:" + hour + " m:" + minute, Toast.LENGTH_SHORT).show();
		activity.endTime = String.format("%02d:%02d", hour, minute);
	}
}
