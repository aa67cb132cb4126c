/*
 * Applies the first, refreshed or reloaded page of items and banners from the fragment's loadTask
 * to NiuyuHotInfoFragment. With refreshMode 1, as sent from onActivityResult, fetched items
 * overwrite listed ones that have the same id. Modes 0 and 111 append, and mode 111 arrives with
 * both lists already cleared. Changes are announced with message 0, and an empty first load with
 * message 2.
 */
package com.evvaro.chemi.fragment;

import android.util.Log;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.Niuyu;
import com.evvaro.chemi.entity.ResponseData;

import java.util.ArrayList;
import java.util.List;

class LastInfoCallback implements InflateListener{
	
	final NiuyuHotInfoFragment fragment;
	final int refreshMode;
	
	LastInfoCallback(NiuyuHotInfoFragment hotInfoFragment, int refreshMode) {
		this.fragment = hotInfoFragment;
		this.refreshMode = refreshMode;
	}
	
	public void doInflate() {
		// The indicators stop before any check, so a failed load still ends them.
		fragment.finishRefreshing();
		ResponseData rd = fragment.loadTask.getResult();
		if (rd != null) {
			if (rd.getCode() == 1) {
				// 处理返回的列表
				Object list = rd.get("infoApi1VOList");
				Object bannerList = rd.get("focusInfoList");
				List<Niuyu> tempList = (List<Niuyu>) list;
				List<Niuyu> tempBanner = (List<Niuyu>) bannerList;
				if (tempList != null && tempList.size() > 0) {

					if (fragment.loadingDialog != null
							&& fragment.loadingDialog.isShowing()) {
						fragment.loadingDialog.dismiss();
					}
					if(fragment.infoList==null){
						fragment.infoList = new ArrayList<Niuyu>();
					}
					
					if (refreshMode == 1) {
						// Matching items are replaced in place, so the list keeps its order.
						for (int i = 0; i < fragment.infoList.size(); i++) {
							for (int j = 0; j < tempList.size(); j++) {
								if (fragment.infoList.get(i).getId() == tempList
										.get(j).getId()) {
									fragment.infoList.set(i, tempList.get(j));
								}
							}
						}
					} else {
						for (int i = 0; i < tempList.size(); i++) {
							fragment.infoList.add(tempList.get(i));
						}
					}
					fragment.handler.sendEmptyMessage(0);
				} else {
					// An empty page shows the empty view only when nothing is listed; otherwise
					// the method returns, and pull-to-load, which loadData turned off, stays off.
					if (fragment.infoList == null || fragment.infoList.size() == 0) {
						fragment.handler.sendEmptyMessage(2);
					} else {
						return;
					}

				}

				// New banners replace the old ones, so repeat calls add no duplicates.
				if (bannerList != null && tempBanner.size() > 0) {
					if (fragment.focusList == null) {
						fragment.focusList = new ArrayList<Niuyu>();
					}
					fragment.focusList.clear();
					for (int i = 0; i < tempBanner.size(); i++) {
						fragment.focusList.add(tempBanner.get(i));
					}
					fragment.handler.sendEmptyMessage(0);
				} else if (fragment.focusList == null || fragment.focusList.size() == 0) {

				} else {
					return;
				}
				// This line is reached only when banners arrived or none are held; if old banners
				// remain and none came back, the return above leaves pull-to-load off.
				fragment.listView.setPullLoadEnable(true);
			} else {
				Log.e("NiuyuLastInfoFragment",
						"获取牛语列表失败： " + rd.getMessage());
			}
		}
	}
}
