/*
 * Appends the next page from the fragment's loadTask to infoList and refreshes the adapter; a null
 * page means the end, so it shows a toast and turns pull-to-load off.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.Niuyu;
import com.evvaro.chemi.view.CustomToast;

import java.util.List;

class LastMoreCallback implements InflateListener {

	final NiuyuHotInfoFragment fragment;

	LastMoreCallback(NiuyuHotInfoFragment hotInfoFragment) {
		this.fragment = hotInfoFragment;
	}

	public void doInflate() {
		List<Niuyu> moreList = fragment.loadTask.getInfoList(); // 分析返回的结果，处理返回的预览信息
		fragment.finishRefreshing();
		if (moreList == null) {
			CustomToast.showToastMessage(fragment.getActivity(), "已到末尾");
			fragment.listView.setPullLoadEnable(false);
		} else {
			fragment.infoList.addAll(moreList);
			fragment.adapter.notifyDataSetChanged();
		}

	}
}
