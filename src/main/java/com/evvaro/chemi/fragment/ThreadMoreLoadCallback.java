/*
 * Completes a footer page load for the thread feed. It finishes the footer pull and appends the
 * task's threads to the fragment's list, then sends message 0 so that ThreadMessageHandler
 * rebuilds the adapter. When nothing comes back it shows an end toast instead.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.view.CustomToast;

import java.util.List;

class ThreadMoreLoadCallback implements InflateListener{
	
	final IndividualThreadFooterRefreshRunnable refreshTask;
	
	ThreadMoreLoadCallback(IndividualThreadFooterRefreshRunnable task){
		this.refreshTask = task;
	}

	@Override
	public void doInflate() {
		List<IndividualThreadVO> threadList = refreshTask.fragment.loadTask.getThreads();			
		refreshTask.fragment.refreshView.onFooterRefreshComplete();
		if(threadList!=null && threadList.size()>0){		
			refreshTask.fragment.threads.addAll(threadList);
			
			refreshTask.fragment.handler.sendEmptyMessage(0);
		}else{
			CustomToast.showToastMessage(refreshTask.fragment.getActivity(), "已到末尾");
		}
	}
}
