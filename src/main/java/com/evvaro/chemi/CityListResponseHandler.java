/*
 * Runs the city list request, showing the activity's progress dialog while it runs and dismissing
 * it when it ends. A parsed reply is stored by parseCities and announced with an empty message to
 * activity.handler; no sorting or counting is done here.
 */
package com.evvaro.chemi;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.util.HttpUtil;

import org.apache.http.Header;

 class CityListResponseHandler extends AsyncHttpResponseHandler {
	final RegistCityActivity activity;
	
	CityListResponseHandler(RegistCityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
		ResponseData data = HttpUtil.parseResponse(new String(arg2));
		// A body that cannot be parsed sends no message, so nothing is redrawn.
		if (data == null) {
			return;
		}
		
		activity.parseCities(data);
		activity.handler.sendEmptyMessage(0);
	}
	
	@Override
	public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
	}
	
	@Override
	public void onStart() {
		if (activity.dialog != null && !activity.dialog.isShowing()) {
			activity.dialog.show();
		}
		super.onStart();
	}
	
	@Override
	public void onFinish() {
		if (activity.dialog != null && activity.dialog.isShowing()) {
			activity.dialog.dismiss();
		}
		super.onFinish();
	}
}
