package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.entity.CarSeriesVO;

class CarSeriesConfirmListener implements OnClickListener {
	final RegistCarBrandActivity activity;
	
	CarSeriesConfirmListener(RegistCarBrandActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// The returned CarSeriesVO is newly constructed and carries no selection from the list.
		CarSeriesVO vo = new CarSeriesVO();
		intent.putExtra("carSeriesVO", vo);
		// Result code 2 is set before the activity is finished through the application's activity
		// stack.
		activity.setResult(2, intent);
		MyApplication.getInstance();
		MyApplication.activityStack.finishActivity(activity);
	}
}
