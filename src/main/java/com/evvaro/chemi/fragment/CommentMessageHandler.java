/*
 * Handles message 0 on the handler's looper: the first time it creates a ZanAdapter over the
 * fragment's items and attaches it, and later it only calls notifyDataSetChanged.
 */
package com.evvaro.chemi.fragment;

import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.adapter.ZanAdapter;

class CommentMessageHandler extends Handler {
	
	final CommentListFragment fragment;
	
	CommentMessageHandler(CommentListFragment frag){
		this.fragment = frag;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (this.fragment.adapter == null) {
				this.fragment.adapter = new ZanAdapter(this.fragment.context, this.fragment.items);
				this.fragment.listView.setAdapter(this.fragment.adapter);
			} else {
				this.fragment.adapter.notifyDataSetChanged();
			}
			break;
		}
		super.handleMessage(msg);
	}
}
