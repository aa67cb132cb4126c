/*
 * Applies NiuyuFragment2's load results by message code. 0 builds or refreshes the list, 1 caches
 * the items, 2 shows the empty prompt, 3 moves the banner page and 4 starts a banner flipper
 * thread.
 */
package com.evvaro.chemi.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evvaro.chemi.adapter.NiuyuListAdapter;
import com.evvaro.chemi.entity.cache.CacheNiurenNiuyuManager;
import com.evvaro.chemi.session.AppPrefs;

class NiuyuHandler3 extends Handler{

    final NiuyuFragment2 owner;
	NiuyuHandler3(NiuyuFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				// The first message 0 dismisses the dialog and adds the banner header before
				// setAdapter, which older ListView versions require for headers. Later messages
				// only notify the adapter.
				if(owner.adapter == null){
					if(owner.loadingDialog != null && owner.loadingDialog.isShowing()){
						owner.loadingDialog.dismiss();
					}
					owner.initBanner();
					owner.adapter = new NiuyuListAdapter(owner.getActivity(), owner.niuyuItems, 0);
					owner.listView.setAdapter(owner.adapter);
				}else{
					owner.adapter.notifyDataSetChanged();
				}
				break;
			case 1:
				CacheNiurenNiuyuManager.getInstance().updateOrAddNiurenNiuyuList(
						AppPrefs.getAccountId(), owner.niuyuItems, owner.requestType);
				break;
			case 2:
				if(owner.loadingDialog != null && owner.loadingDialog.isShowing()){
					owner.loadingDialog.dismiss();
				}
				owner.listView.setVisibility(View.GONE);
				owner.emptyView.setVisibility(View.VISIBLE);
				break;
			case 3:
				if(owner.bannerItems != null
						|| owner.bannerItems.size() > 0){
					owner.bannerAdapter.notifyDataSetChanged();
					
					// bannerIndex may equal the banner count. Reaching that end flips the flags to
					// go back, and reaching 0 flips them to go forward.
					if(owner.bannerIndex <= owner.bannerItems.size()){
						owner.bannerPager.setCurrentItem(owner.bannerIndex);
						if(owner.bannerIndex == owner.bannerItems.size()){
							owner.canGoForward = false;
							owner.canGoBack = true;
						} 
						if(owner.bannerIndex == 0){
							owner.canGoForward = true;
							owner.canGoBack = false;
						}
					}
				}
				break;
			case 4:
				// The flipper runs on its own thread and gets this handler to post back through.
				new Thread(new HotFocusAutoFlipper(this)).start();
				break;
		}
		super.handleMessage(msg);
	}
}
