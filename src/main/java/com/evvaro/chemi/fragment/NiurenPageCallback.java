/*
 * Finishes a page load started by loadPage. It stops the refresh indicators, then, if the response
 * has a niuRenApi1VOList entry, appends those items, posts message 0 for sorting, and turns
 * pull-to-load back on.
 */
package com.evvaro.chemi.fragment;

import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.NiurenDingyueVO;
import com.evvaro.chemi.entity.ResponseData;

import java.util.ArrayList;
import java.util.List;

class NiurenPageCallback implements InflateListener {
	final NiurenSubscriptionFragment owner;
	final int loadMode;
	NiurenPageCallback(NiurenSubscriptionFragment outer, int mode) {
		this.owner = outer;
		this.loadMode = mode;
	}
	
	@Override
	public void doInflate() {
		owner.stopRefreshUi();
		ResponseData data = owner.loadTask.getResponse();
		if(data != null) {
			Object objArr = data.get("niuRenApi1VOList");
			if(objArr == null) {
				// Without a list, mode 0 shows the end-of-list toast. Any other mode returns
				// silently, and after loadPage(1) that leaves pull-to-load disabled.
				if(loadMode == 0) {
					Toast.makeText(owner.getActivity(), "已到末尾！", Toast.LENGTH_SHORT).show();
				}
			} else {
			
				List<NiurenDingyueVO> list = null;
				list = (List<NiurenDingyueVO>) objArr;
				if (list == null || list.size() == 0) {
					list = new ArrayList<NiurenDingyueVO>();
				}
				owner.items.addAll(list);
				owner.handler.sendEmptyMessage(0);
				// Re-enables the pull-to-load that loadPage(1) turned off, even when the page came
				// back empty.
				owner.listView.setPullLoadEnable(true);
			}
		}
	}
}
