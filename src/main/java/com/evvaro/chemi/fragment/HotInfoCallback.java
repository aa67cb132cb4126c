/*
 * Merges a first or refreshed page of items and banners into the NiuyuFragment2 it holds, once
 * that fragment's loader has a response. With refreshMode 1, fetched items overwrite listed ones
 * that have the same id; any other mode appends them. New banners replace bannerItems wholesale.
 * Each change is followed by message 0 to the fragment's handler, while an empty page sends
 * message 2 instead.
 */
package com.evvaro.chemi.fragment;

import android.util.Log;
import android.view.View;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.Niuyu;
import com.evvaro.chemi.entity.ResponseData;

import java.util.ArrayList;
import java.util.List;

class HotInfoCallback implements InflateListener {

	final NiuyuFragment2 listFragment;
	final int refreshMode;

	HotInfoCallback(NiuyuFragment2 listFragment, int refreshMode) {
		this.listFragment = listFragment;
		this.refreshMode = refreshMode;
	}

	public void doInflate() {
		// The refresh indicators are stopped before the response is checked, so they end even when
		// the load failed.
		listFragment.refreshComplete();
		ResponseData rd = listFragment.loader.getResponse();
		if (rd != null) {
			if (rd.getCode() == 1) {
				// 处理返回的列表
				Object list = rd.getData().get("infoApi1VOList");
				Object bannerList = rd.get("focusInfoList");
				List<Niuyu> tempList = (List<Niuyu>) list;
				List<Niuyu> tempBanner = (List<Niuyu>) bannerList;
				if (tempList != null && tempList.size() > 0) {

					if (listFragment.loadingDialog != null
							&& listFragment.loadingDialog.isShowing()) {
						listFragment.loadingDialog.dismiss();
					}
					if (refreshMode == 1) {
						// A matching item is replaced in its own slot, so the list keeps its
						// order and every item is compared in this pass.
						for (int i = 0; i < listFragment.niuyuItems.size(); i++) {
							for (int j = 0; j < tempList.size(); j++) {
								if (listFragment.niuyuItems.get(i).getId() == tempList
										.get(j).getId()) {
									listFragment.niuyuItems.set(i, tempList.get(j));
								}
							}
						}
					} else {
						for (int i = 0; i < tempList.size(); i++) {
							listFragment.niuyuItems.add(tempList.get(i));
						}
					}
					listFragment.handler.sendEmptyMessage(0);
					listFragment.listView.setVisibility(View.VISIBLE);
					// When this page has no banners but earlier ones exist, the method returns
					// before pull-to-load is enabled; it is enabled only when banners arrived or
					// none were held.
					if (bannerList != null && tempBanner.size() > 0) {
						if (listFragment.bannerItems == null) {
							listFragment.bannerItems = new ArrayList<Niuyu>();
						}
						listFragment.bannerItems.clear();
						for (int i = 0; i < tempBanner.size(); i++) {
							listFragment.bannerItems.add(tempBanner.get(i));
						}
						listFragment.handler.sendEmptyMessage(0);
					} else if (listFragment.bannerItems != null
							&& listFragment.bannerItems.size() != 0) {
						return;
					}

					listFragment.listView.setPullLoadEnable(true);
				} else {
					listFragment.handler.sendEmptyMessage(2);
				}
			} else {
				Log.e("NiuyuHotInfoFragment",
						"获取牛语列表失败： " + rd.getMessage());
			}
		}

	}
}
