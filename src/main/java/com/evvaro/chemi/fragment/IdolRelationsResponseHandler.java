/*
 * Handles the follow-list HTTP reply for FollowListFragment. It shows the fragment's dialog while
 * the request runs. On success it parses the "idolRelations" array into filteredList and posts
 * message 2; on failure it posts message 4 with an error text. FollowListHandler consumes both
 * messages.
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

/**
 * @description 关注列表响应处理
 * @package com.evvaro.chemi.fragment
 * 
 */
class IdolRelationsResponseHandler extends AsyncHttpResponseHandler {

	/** 关注列表实例 */
	final FollowListFragment fragment;

	/**
	 * 
	 * @param fragment
	 *            关注列表实例
	 */
	IdolRelationsResponseHandler(final FollowListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(final int statusCode, final Header[] headers,
			final byte[] responseBody, final Throwable error) {
		Message msg = new Message();
		Bundle data = new Bundle();
		data.putString("errMsg", "网络请求失败!");
		msg.setData(data);
		// what 4 and the "errMsg" key are what FollowListHandler reads for a failure.
		msg.what = 4;
		fragment.handler.sendMessage(msg);
	}

	@Override
	public void onFinish() {
		if (fragment.dialog != null && fragment.dialog.isShowing()) {
			fragment.dialog.dismiss();
		}
		super.onFinish();
	}

	@Override
	public void onStart() {
		if (fragment.dialog != null && !fragment.dialog.isShowing()) {
			fragment.dialog.show();
		}
		super.onStart();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(final int statusCode, final Header[] headers,
			final byte[] responseBody) {
		fragment.filteredList = (List<IndividualVO>) HttpUtil.parseJsonValue(
				"idolRelations", IndividualVO.class, new String(responseBody));
		// individuals is replaced only by a non-empty result, so an empty reply leaves the
		// previous list in place.
		if (fragment.filteredList != null && fragment.filteredList.size() > 0) {
			fragment.listView.setVisibility(View.VISIBLE);
			fragment.emptyView.setVisibility(View.GONE);
			fragment.individuals = fragment.filteredList;
		} else {
			fragment.emptyView.setVisibility(View.VISIBLE);
			fragment.listView.setVisibility(View.GONE);
		}
		// Message 2 is sent even for an empty result, and the handler then only shows the empty
		// view.
		fragment.handler.sendEmptyMessage(2);
	}
}
