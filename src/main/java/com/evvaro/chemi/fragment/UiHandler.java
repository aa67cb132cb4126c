/*
 * Applies updates for NiuyuListFragment2 on the handler's looper by message code. Code 0 shows
 * items, 1 caches them for the account, 2 shows the empty title view, 3 steps the banner pager,
 * and 4 starts the AutoScrollTask thread that keeps sending 3.
 */
package com.evvaro.chemi.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evvaro.chemi.adapter.NiuyuListAdapter2;
import com.evvaro.chemi.entity.cache.CacheNiurenNiuyuManager;
import com.evvaro.chemi.session.AppPrefs;

class UiHandler extends Handler {
	final NiuyuListFragment2 owner;

	UiHandler(NiuyuListFragment2 fragment) {
		owner = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Fewer than 10 items disables pull-load; a null list enables it.
			if (owner.items != null && owner.items.size() < 10) {
				owner.listView.setPullLoadEnable(false);
			} else {
				owner.listView.setPullLoadEnable(true);
			}
			// The banner header and adapter are created on the first message 0; later ones only
			// notify the adapter.
			if (owner.adapter == null) {
				if (owner.loadingDialog != null && owner.loadingDialog.isShowing())
					owner.loadingDialog.dismiss();

				owner.addBannerHeader();
				owner.adapter = new NiuyuListAdapter2(owner.getActivity(), owner.items, 0);
				owner.listView.setAdapter(owner.adapter);
			} else {
				owner.adapter.notifyDataSetChanged();
			}
			owner.listView.setVisibility(View.VISIBLE);
			break;
		case 1:
			CacheNiurenNiuyuManager.getInstance().updateOrAddNiurenNiuyuList(
					AppPrefs.getAccountId(), owner.items, owner.initialPage);
			break;
		case 2:
			if (owner.loadingDialog != null && owner.loadingDialog.isShowing())
				owner.loadingDialog.dismiss();
			owner.listView.setVisibility(View.GONE);
			owner.titleView.setVisibility(View.VISIBLE);
			break;
		case 3:
			if (owner.bannerItems == null || owner.bannerItems.size() <= 0) {
				break;
			}
			if (owner.headerCount > owner.bannerItems.size())
				break;

			owner.viewPager.setCurrentItem(owner.headerCount);
			// Reaching bannerItems.size() switches AutoScrollTask to counting down, and reaching 0
			// switches it back to counting up, so the pager bounces between the ends.
			if (owner.headerCount == owner.bannerItems.size()) {
				owner.autoRefresh = false;
				owner.loading = true;
			}
			if (owner.headerCount == 0) {
				owner.autoRefresh = true;
				owner.loading = false;
			}
			break;
		case 4:
			new Thread(new AutoScrollTask(this)).start();
			break;
		}
		super.handleMessage(msg);
	}
}
