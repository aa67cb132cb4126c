/*
 * Lets the user pick a start and end time on two 24-hour time pickers and confirm them from the
 * title bar. onCreate builds the title bar and the pickers, then sets startTime and endTime to the
 * current time as "HH:mm", so both hold the same value at first. The two change listeners and
 * MuteSetConfirmListener each receive this activity, whose two time strings are package-visible.
 */
package com.evvaro.chemi;

import android.os.Bundle;
import android.widget.TimePicker;

import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.session.TitleBar;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MuteSetActivity extends BaseActivity {
	private TitleBar titleBar;
	private TimePicker startTimePicker;
	private TimePicker endTimePicker;
	String startTime;
	String endTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_muteset);
		initTitleBar();
		initTimePickers();

		// HH gives a zero-padded 24-hour value, e.g. 9:05 pm is formatted as "21:05".
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		startTime = formatter.format(curDate);
		endTime = formatter.format(curDate);
	}

	private void initTimePickers() {
		startTimePicker = (TimePicker) findViewById(R.id.from);
		endTimePicker = (TimePicker) findViewById(R.id.to);
		// 24-hour mode keeps the pickers' hours in the same 0–23 range as the HH:mm strings.
		startTimePicker.setIs24HourView(true);
		endTimePicker.setIs24HourView(true);

		MuteSetStartTimeListener onTimeChangedListener = new MuteSetStartTimeListener(
				this);
		startTimePicker.setOnTimeChangedListener(onTimeChangedListener);
		MuteSetEndTimeListener onTimeChangedListener2 = new MuteSetEndTimeListener(
				this);
		endTimePicker.setOnTimeChangedListener(onTimeChangedListener2);
	}

	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.layout_titlebar));
		titleBar.setTitle(R.string.confirm_receive);
		titleBar.setBackButton(this);
		titleBar.setTextButton(this, new MuteSetConfirmListener(this), this
				.getResources().getString(R.string.confirm));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The analytics pause and resume calls are made as a pair in onPause and onResume.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
