/*
 * Callbacks for the fans-relations HTTP request of an IdolListFragment. The fragment's loading
 * dialog is shown on start and hidden on finish. On success the JSON body is parsed into the
 * fragment's user lists, and the list or the empty tip is shown. The fragment's handler then gets
 * what 3 on success, or what 4 with an "errMsg" text on failure.
 */
package com.evvaro.chemi.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.util.HttpUtil;

import java.util.List;

import org.apache.http.Header;

class FansRelationsResponseHandler extends AsyncHttpResponseHandler {
	final IdolListFragment fragment;
	FansRelationsResponseHandler(IdolListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		Message msg = new Message();
		Bundle data = new Bundle();
		data.putString("errMsg", "网络请求失败!");
		msg.setData(data);
		msg.what = 4;
		
		fragment.handler.sendMessage(msg);
	}
	
	@Override
	public void onFinish() {
		if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
			fragment.loadingDialog.dismiss();
		}
		super.onFinish();
	}
	
	@Override
	public void onStart() {
		if (fragment.loadingDialog != null && !fragment.loadingDialog.isShowing()) {
			fragment.loadingDialog.show();
		}
		super.onStart();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// The cast is unchecked and the body is decoded with the platform default charset. A null
		// or empty parse result takes the else branch and leaves allUsers as it was.
		fragment.displayedUsers = (List<IndividualVO>) HttpUtil.parseJsonValue("fansRelations", IndividualVO.class, new String(responseBody));
		if (fragment.displayedUsers != null && fragment.displayedUsers.size() > 0) {
			fragment.allUsers = fragment.displayedUsers;
			fragment.listView.setVisibility(View.VISIBLE);
			fragment.emptyTipView.setVisibility(View.GONE);

		} else {
			fragment.listView.setVisibility(View.GONE);
			fragment.emptyTipView.setVisibility(View.VISIBLE);
		}
		fragment.handler.sendEmptyMessage(3);
	}
}
