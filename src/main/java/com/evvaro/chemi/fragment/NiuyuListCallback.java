/*
 * Applies a finished list load from loadTask to NiuyuListFragment2. The "infoApi1VOList" entries
 * are merged into items and "focusInfoList" replaces bannerItems, then message 0 asks the handler
 * to build or refresh the adapter. When loadMode is 1, existing items with matching ids are
 * replaced; any other mode appends. stopRefreshUi runs first on every path.
 */
package com.evvaro.chemi.fragment;

import android.util.Log;
import android.view.View;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.Niuyu;
import com.evvaro.chemi.entity.ResponseData;

import java.util.ArrayList;
import java.util.List;

class NiuyuListCallback implements InflateListener {
	final NiuyuListFragment2 owner;
	final int loadMode;

	NiuyuListCallback(NiuyuListFragment2 fragment, int isMore) {
		owner = fragment;
		loadMode = isMore;
	}

	@Override
	public void doInflate() {
		owner.stopRefreshUi();
		ResponseData result = owner.loadTask.getResponse();
		// Only a non-null response with code 1 counts as success; anything else falls through to
		// the error branch.
		if (result != null && result.getCode() == 1) {
			List<Niuyu> datas = (List<Niuyu>) result.get("infoApi1VOList");
			List<Niuyu> bannerArray =  (List<Niuyu>) result.get("focusInfoList");
			if (datas == null || datas.size() <= 0) {
				// An empty page leaves a non-empty list as it is and returns before banners are
				// touched. Only when nothing is shown does it switch to the empty title view.
				if (owner.items != null && owner.items.size() != 0) {
					return;
				} else {
					if (owner.loadingDialog != null && owner.loadingDialog.isShowing())
						owner.loadingDialog.dismiss();

					owner.listView.setVisibility(View.GONE);
					owner.titleView.setVisibility(View.VISIBLE);
				}
			} else {
				if (owner.loadingDialog != null && owner.loadingDialog.isShowing()) {
					owner.loadingDialog.dismiss();
				}
				if (owner.items == null) {
					owner.listView.setPullLoadEnable(false);
					owner.items = new ArrayList<Niuyu>();
				} else {
					if (loadMode == 1) {
						for (int i = 0; i < owner.items.size(); ++i) {
							for (int j = 0; j < datas.size(); ++j) {
								// Ids are compared with ==, and the matched item is replaced in
								// place.
								if (owner.items.get(i).getId() == datas.get(j).getId()) {
									owner.items.set(i, datas.get(j));
								}
							}

						}

					} else {
						for (int i = 0; i < datas.size(); ++i) {
							owner.items.add(datas.get(i));
						}
					}
				}
				owner.handler.sendEmptyMessage(0);
			}
			
			if (bannerArray != null && bannerArray.size() > 0) {
				if(owner.bannerItems == null){
					owner.bannerItems = new ArrayList<Niuyu>();
				}
				owner.bannerItems.clear();
				
				for (int i = 0; i < bannerArray.size(); ++i) {
					owner.bannerItems.add(bannerArray.get(i));
				}
			}else if(owner.bannerItems != null && owner.bannerItems.size() != 0){
				return;
			}
			owner.handler.sendEmptyMessage(0);
			
			owner.listView.setPullLoadEnable(true);
		} else {
			if (owner.loadingDialog != null && owner.loadingDialog.isShowing())
				owner.loadingDialog.dismiss();
			owner.listView.setVisibility(View.VISIBLE);
			if (result != null)
				Log.e("NiuyuSubscribedInfoFragment",
						"获取牛语列表失败： " + result.getMessage());
		}
	}
}
