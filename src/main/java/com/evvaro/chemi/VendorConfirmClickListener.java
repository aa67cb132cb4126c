/*
 * On confirm, returns result code 2 with a make id, a make name and the caller's currentPosition,
 * then closes the screen through the app's activity stack.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.entity.CarBrandVO;

class VendorConfirmClickListener implements OnClickListener {
	final RegistVendorActivity activity;
	
	VendorConfirmClickListener(RegistVendorActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		CarBrandVO vo = new CarBrandVO();
		// The id and name come from a newly made CarBrandVO. The id becomes a string by
		// concatenation, and currentPosition falls back to 0 when absent.
		intent.putExtra("makeId", vo.getMakeId() + "");
		intent.putExtra("makeName", vo.getMakeName());
		intent.putExtra("currentPosition", activity.getIntent().getIntExtra("currentPosition", 0));
		activity.setResult(2, intent);
		MyApplication.getInstance();
		MyApplication.activityStack.finishActivity(activity);
	}
}
