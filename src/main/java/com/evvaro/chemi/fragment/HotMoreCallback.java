/*
 * Appends the next page from loader to the niuyuItems of the NiuyuFragment2 it holds and refreshes
 * its adapter; a null page means the end, so it shows a toast and turns pull-to-load off.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.Niuyu;
import com.evvaro.chemi.view.CustomToast;

import java.util.List;

class HotMoreCallback implements InflateListener {
	final NiuyuFragment2 listFragment;

	HotMoreCallback(NiuyuFragment2 listFragment) {
		this.listFragment = listFragment;
	}

	public void doInflate() {
		List<Niuyu> moreList = listFragment.loader.getInfoList(); // 分析返回的结果，处理返回的预览信息
		listFragment.refreshComplete();
		if (moreList == null) {
			CustomToast.showToastMessage(listFragment.getActivity(), "已到末尾");
			listFragment.listView.setPullLoadEnable(false);
		} else {
			listFragment.niuyuItems.addAll(moreList);
			listFragment.adapter.notifyDataSetChanged();
		}

	}
}
