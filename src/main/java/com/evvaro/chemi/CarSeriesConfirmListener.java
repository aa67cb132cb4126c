package com.evvaro.chemi;

import android.view.View;
import android.view.View.OnClickListener;

import com.evvaro.chemi.app.MyApplication;

class CarSeriesConfirmListener implements OnClickListener {
	final RegistCarBrandActivity activity;
	
	CarSeriesConfirmListener(RegistCarBrandActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Nothing is picked here (a series is returned by a tap in the drawer), so the picker
		// closes without result code 2 rather than return an empty series with id 0.
		activity.setResult(android.app.Activity.RESULT_CANCELED);
		MyApplication.getInstance();
		MyApplication.activityStack.finishActivity(activity);
	}
}
