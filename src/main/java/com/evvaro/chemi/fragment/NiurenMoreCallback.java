/*
 * Finishes a load-more request. It stops the list's refresh indicators, appends any returned
 * items, and posts message 0 so the handler re-sorts them and rebinds the adapter.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.NiurenDingyueVO;

import java.util.List;

class NiurenMoreCallback implements InflateListener {
	final NiurenSubscriptionFragment owner;
	NiurenMoreCallback(NiurenSubscriptionFragment outer) {
		this.owner = outer;
	}
	
	@Override
	public void doInflate() {
		List<NiurenDingyueVO> list = owner.loadTask.getNiurenList();

		owner.stopRefreshUi();

		// A null list leaves items untouched, but the indicators were already stopped above.
		if (null != list) {
			owner.items.addAll(list);
			owner.adapter.notifyDataSetChanged();
			owner.handler.sendEmptyMessage(0);
		}
	}
}
