/*
 * Fills ReferenceGridFragment's items from its loadTask result each time doInflate is called. A
 * code of 1 with a non-empty "repostList" appends the entries and posts message 0 to the
 * fragment's handler. Other outcomes toggle the empty view, show a toast or only log.
 */
package com.evvaro.chemi.fragment;

import android.util.Log;
import android.view.View;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

import java.util.List;

/**
 * @description 接受数据源并填充到循环列表ui中
 * @package com.evvaro.chemi.fragment
 * 
 */
class RepostInflateListener implements InflateListener {

	/** 当前实例 */
	final ReferenceGridFragment fragment;

	/**
	 * 
	 * @param fragment
	 *            需要初始化的fragment实例
	 */
	RepostInflateListener(final ReferenceGridFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void doInflate() {
		// A null result ends the call with no visible change.
		ResponseData responseData = fragment.loadTask.getResult();
		if (responseData != null) {
			if (responseData.getCode() == 1) {
				// 获取数据列表成功
				if (responseData.getData() != null
						&& responseData.getData().get(
								"repostList") != null) {// 没有异常信息
					List list = (List) responseData.getData()
							.get("repostList");
					if (list != null && list.size() > 0) {
						// Entries are appended, so items keeps whatever earlier calls added.
						fragment.items.addAll(list);
						fragment.refreshView.setVisibility(View.VISIBLE);
						fragment.emptyView.setVisibility(View.GONE);
						fragment.handler.sendEmptyMessage(0);
					} else {
						// An empty list hides refreshView even when items already holds entries
						// from earlier calls.
						fragment.refreshView.setVisibility(View.GONE);
						fragment.emptyView.setVisibility(View.VISIBLE);
					}
				} else {
					CustomToast.showToastMessage(fragment.getActivity(),
							responseData.getMessage());
				}
			} else {// 获取关注列表失败
				Log.e("ZanFragment", "获取关注列表失败： " + responseData.getMessage());
			}
		}
	}
}
