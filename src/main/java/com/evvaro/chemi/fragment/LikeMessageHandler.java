/*
 * For message 0, the first time it attaches a ZanHeadAdapter over the fragment's items to the
 * grid; afterwards it only calls notifyDataSetChanged. Other messages go to the base Handler.
 */
package com.evvaro.chemi.fragment;

import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.adapter.ZanHeadAdapter;

class LikeMessageHandler extends Handler {
	
	final LikeListFragment fragment;
	
	LikeMessageHandler(LikeListFragment frag){
		this.fragment = frag;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (fragment.adapter == null) {
				fragment.adapter = new ZanHeadAdapter(fragment.context, fragment.items);
				fragment.gridView.setAdapter(fragment.adapter);
			} else {
				fragment.adapter.notifyDataSetChanged();
			}
			break;
		}
		super.handleMessage(msg);
	}
}
