/*
 * Handles message 0, which both page callbacks post. When the fragment has items, it regroups them
 * by first letter, sorts them and binds a new DingyueAdapter to the list. When there are none, it
 * just refreshes the current adapter.
 */
package com.evvaro.chemi.fragment;

import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.adapter.DingyueAdapter;

import java.util.Collections;

class NiurenListHandler extends Handler {
	final NiurenSubscriptionFragment owner;
	NiurenListHandler(NiurenSubscriptionFragment outer) {
		this.owner = outer;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 0: 
			if(owner.items != null && owner.items.size() > 0) {
				// sortByLetter returns a new list without items whose pinyin is empty, so items
				// may shrink and afterwards refers to a different list object.
				owner.items = owner.sortByLetter(owner.items);
				// 根据a-z进行排序源数据
				Collections.sort(owner.items, new NiurenLetterComparator(this));
				owner.adapter = new DingyueAdapter(owner.getActivity(), owner.items);
				owner.adapter.notifyDataSetChanged();
				owner.listView.setAdapter(owner.adapter);
			} else {
				// Skipped if no adapter has been built yet, because the first load returned
				// nothing.
				if(owner.adapter != null) {
					owner.adapter.notifyDataSetChanged();
				}
			}
			break;
		default:break;
		}
		super.handleMessage(msg);
	}
}
