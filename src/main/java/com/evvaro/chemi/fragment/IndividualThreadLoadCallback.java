/*
 * Runs when a thread's first-page load task finishes: it takes the task's list into the fragment
 * and shows either the list, with message 0 sent to the fragment's handler, or the empty view.
 */
package com.evvaro.chemi.fragment;

import android.view.View;

import com.evvaro.chemi.callback.InflateListener;

/**
 * Handles the first-page result and swaps between the list and the empty view.
 */
class IndividualThreadLoadCallback implements InflateListener {
	final IndividualThreadFragment fragment;
	
	IndividualThreadLoadCallback(IndividualThreadFragment frag){
		this.fragment = frag;
	}

	@Override
	public void doInflate() {
		// This replaces the fragment's list with the one the task returned, not a merged copy.
		this.fragment.threads = this.fragment.loadTask.getThreads();
		// A null list and an empty list both count as no result, and the list view is left as it
		// was in that branch.
		if(this.fragment.threads!=null && this.fragment.threads.size()>0){
			this.fragment.emptyView.setVisibility(View.GONE);
			this.fragment.listView.setVisibility(View.VISIBLE);
			
			this.fragment.handler.sendEmptyMessage(0);
		}else{
			this.fragment.emptyView.setVisibility(View.VISIBLE);
			// When the result is empty, the whole refresh view is hidden, so pulling cannot retry
			// until the fragment is rebuilt.
			this.fragment.refreshView.setVisibility(View.GONE);
		}
	}
}
