package com.evvaro.chemi.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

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
				// arrives; the scroll position is restored afterwards.
				int position = this.fragment.listView.getFirstVisiblePosition();
				View first = this.fragment.listView.getChildAt(0);
				int top = first == null ? 0 : first.getTop();
				this.fragment.adapter = new ThreadFeedAdapter(
						this.fragment.getActivity(), this.fragment.threads,this.fragment.tagId);
				this.fragment.listView.setAdapter(this.fragment.adapter);
				this.fragment.listView.setSelectionFromTop(position, top);
			}
			break;
		}
		super.handleMessage(msg);
	}
}
