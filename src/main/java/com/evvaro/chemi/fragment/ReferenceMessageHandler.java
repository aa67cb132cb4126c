/*
 * Message 0 makes the grid show the fragment's items: the first time through a new
 * ZanAvatarAdapter, and afterwards by calling notifyDataSetChanged on it. Other codes fall to the
 * base Handler.
 */
package com.evvaro.chemi.fragment;

import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.adapter.ZanAvatarAdapter;

class ReferenceMessageHandler extends Handler {

	final ReferenceGridFragment fragment;

	ReferenceMessageHandler(ReferenceGridFragment frag) {
		this.fragment = frag;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (fragment.adapter == null) {
				fragment.adapter = new ZanAvatarAdapter(fragment.context, fragment.items);
				fragment.gridView.setAdapter(fragment.adapter);
			} else {
				fragment.adapter.notifyDataSetChanged();
			}
			break;
		}
		super.handleMessage(msg);
	}
}
