/*
 * Fetches nearby users for MyNearbyActivity. The body's "nearbyIndividualList" field is parsed
 * into IndividualVO objects and stored on the activity, then message 0 tells NearbyHandler to
 * rebuild the list.
 */
package com.evvaro.chemi;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.util.HttpUtil;

import java.util.List;

import org.apache.http.Header;

class NearbyResponseHandler extends AsyncHttpResponseHandler {
	final MyNearbyActivity activity;

	NearbyResponseHandler(MyNearbyActivity activity) {
		this.activity = activity;
	}

	public void onSuccess(int statusCode, Header[] headers,
			byte[] responseBody) {
		activity.nearbyUsers = (List<IndividualVO>) HttpUtil.parseJsonValue(
				"nearbyIndividualList", IndividualVO.class,
				new String(responseBody));

		System.out.println("nearbyIndividuals.size():"
				+ activity.nearbyUsers.size());
		
		activity.handler.sendEmptyMessage(0);

	}

	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {

	}

	/**
	 * The loading dialog opens when the request starts and closes in onFinish, which the library
	 * calls after both success and failure.
	 */
	public void onStart() {
		if (activity.loadingDialog != null && !activity.loadingDialog.isShowing()) {
			activity.loadingDialog.show();
		}

		super.onStart();
	}

	public void onFinish() {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}

		super.onFinish();
	}
}
