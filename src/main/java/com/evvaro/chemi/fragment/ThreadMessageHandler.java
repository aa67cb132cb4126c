package com.evvaro.chemi.fragment;

import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.adapter.ThreadFeedAdapter;

/**
 * Message 0 ends the header refresh and rebinds the list with a new adapter.
 */
class ThreadMessageHandler extends Handler {
	
	final IndividualThreadFragment fragment;
	
	ThreadMessageHandler(IndividualThreadFragment frag){
		this.fragment = frag;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			this.fragment.refreshView.onHeaderRefreshComplete();
			if(this.fragment.threads!=null && this.fragment.threads.size() > 0){
				// A new adapter is built every time, so the list is rebuilt whenever a page
				// arrives.
				this.fragment.adapter = new ThreadFeedAdapter(
						this.fragment.getActivity(), this.fragment.threads,this.fragment.tagId);
				this.fragment.listView.setAdapter(this.fragment.adapter);
			}
			break;
		}
		super.handleMessage(msg);
	}
}
