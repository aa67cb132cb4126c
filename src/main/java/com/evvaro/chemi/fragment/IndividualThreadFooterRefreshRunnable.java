/*
 * Runs when the list footer is pulled. It compares the fragment's offset with the threads already
 * loaded, then either ends the refresh with a toast or moves to the next page. For the next page
 * it starts a PictorialListTask whose result goes to ThreadMoreLoadCallback.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.task.PictorialListTask;
import com.evvaro.chemi.view.CustomToast;

/**
 * Footer pull that either reports the end of the list or loads the next page.
 */
class IndividualThreadFooterRefreshRunnable implements Runnable {
	
	final IndividualThreadFragment fragment;
	
	IndividualThreadFooterRefreshRunnable(IndividualThreadFragment frag){
		this.fragment = frag;
	}

	@Override
	public void run() {
		
		// The end is reported only once offset is more than 20 ahead of the number of loaded
		// threads.
		if(fragment.threads!=null && fragment.offset-fragment.threads.size()>20){
			CustomToast.showToastMessage(fragment.getActivity(), "已到末尾");
			fragment.refreshView.onFooterRefreshComplete();
		}else{
			// Offset is worked out before pageIndex goes up. With pageIndex 0 and size 10, offset
			// becomes 10 and then pageIndex becomes 1.
			fragment.offset=(fragment.pageIndex+1)*fragment.pageSize;
			fragment.pageIndex=fragment.pageIndex+1;
			// When the fragment is not visible, the page counters still advance but no task starts
			// and the footer is not completed here.
			if(fragment.visible){
				fragment.loadTask = new PictorialListTask(
						fragment.getActivity(), new ThreadMoreLoadCallback(this), fragment.offset,fragment.pageSize,fragment.tagId);
				fragment.loadTask.execute();
			}
		}
	}
}
