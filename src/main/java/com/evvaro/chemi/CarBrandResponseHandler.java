/*
 * Handles the HTTP response for the car brand request. It shows the activity's loadingDialog on
 * start and dismisses it on finish. On success it parses the body and hands the result to
 * loadBrands.
 */
package com.evvaro.chemi;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.util.HttpUtil;

import org.apache.http.Header;

class CarBrandResponseHandler extends AsyncHttpResponseHandler {

	final CarBrandActivity activity;

	CarBrandResponseHandler(CarBrandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] binaryData,
			Throwable error) {
	}

	@Override
	public void onFinish() {
		// The null and isShowing checks avoid dismissing a dialog that is absent or already
		// hidden.
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		super.onFinish();
	}

	@Override
	public void onStart() {
		if (activity.loadingDialog != null && !activity.loadingDialog.isShowing()) {
			activity.loadingDialog.show();
		}
		super.onStart();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
		ResponseData data = HttpUtil.parseResponse(new String(binaryData));
		// A body that parseResponse does not turn into ResponseData leaves the list unchanged.
		if (data != null) {
			activity.loadBrands(data);
			// The handler is signalled only after loadBrands returns, so it sees the updated brand
			// data.
			activity.handler.sendEmptyMessage(0);

		}
	}
}
