/*
 * Applies NiuyuHotInfoFragment's UI changes on the handler's thread, by message code. Code 0 draws
 * or refreshes the list, 1 caches infoList for the account and type, 2 shows the empty view, 3
 * moves the banner pager and 4 starts an auto-flip thread.
 */
package com.evvaro.chemi.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evvaro.chemi.adapter.NiuyuListAdapter;
import com.evvaro.chemi.entity.cache.CacheNiurenNiuyuManager;
import com.evvaro.chemi.session.AppPrefs;

@SuppressLint("HandlerLeak")
class HotInfoHandler extends Handler {

	final NiuyuHotInfoFragment fragment;

	HotInfoHandler(NiuyuHotInfoFragment hotInfoFragment) {
		this.fragment = hotInfoFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// The first message 0 adds the banner header and builds the adapter; later ones only
			// refresh it, so the header is added at most once.
			if (fragment.adapter == null) {

				if (fragment.loadingDialog != null
						&& fragment.loadingDialog.isShowing()) {
					fragment.loadingDialog.dismiss();
				}

				fragment.addFocusHeader();
				fragment.adapter = new NiuyuListAdapter(fragment.getActivity(),
						fragment.infoList,0);
				fragment.listView.setAdapter(fragment.adapter);
			} else {
				fragment.adapter.notifyDataSetChanged();
			}
			fragment.listView.setVisibility(View.VISIBLE);
			break;
		case 1:
			CacheNiurenNiuyuManager
					.getInstance()
					.updateOrAddNiurenNiuyuList(AppPrefs.getAccountId(),
							fragment.infoList, fragment.type);
			break;
		case 2:
			fragment.listView.setVisibility(View.GONE);
			fragment.emptyView.setVisibility(View.VISIBLE);
			break;
		case 3:
			if (fragment.focusList != null && fragment.focusList.size() > 0) {
				fragment.focusPager.setCurrentItem(fragment.currentIndex);
				// Direction flips at the ends: with three banners, reaching index 3 turns the
				// flipper back, and reaching 0 turns it forward again.
				if (fragment.currentIndex == fragment.focusList.size()) {
					fragment.autoForward = false;
					fragment.autoBackward = true;
				}

				if (fragment.currentIndex == 0) {
					fragment.autoForward = true;
					fragment.autoBackward = false;
				}
			}
			break;
		case 4:
			// Each message 4 starts another flipper thread.
			new Thread(new LastFocusAutoFlipper(this)).start();
			break;
		}
		super.handleMessage(msg);
	}
}
