/*
 * Relays list scroll events to an optional outside listener and moves the fragment's header in
 * step with the list.
 */
package com.evvaro.chemi.fragment;

import android.view.View;
import android.widget.AbsListView;

class HeaderScrollListener implements AbsListView.OnScrollListener {
	final ParallaxHeaderFragment fragment; 
	HeaderScrollListener(ParallaxHeaderFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// invoke custom listener if any
		if (fragment.scrollListener != null)
		{
			fragment.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
			System.out.println("firstVisibleItem:"+firstVisibleItem);
		}
		
		// apply scroll value
		if (fragment.hasListHeader) {
			// With a list header the offset is always 0, so after clamping the header stays fully
			// shown.
			fragment.scrollHeader(0);
			    
		} else {
			// "child" is the first visible item
	    	final View child = view.getChildAt(0);
	    	assert child != null;
	    	
	    	final int offset;
	    	
	    	// While the header Space row is still the first child, its top, between 0 and
	    	// -headerHeight, becomes the header offset. Once that row has scrolled off, the header
	    	// is pinned fully hidden at -headerHeight.
	    	if (child == fragment.headerSpace) {
	    		offset = child.getTop();
	    		
	    	} else {
	    		offset = -fragment.headerHeight;
	    	}
	    	
	    	fragment.scrollHeader(offset);
	    }
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// invoke custom listener if any
		if (fragment.scrollListener != null)
		{
			fragment.scrollListener.onScrollStateChanged(view, scrollState);
		}
	}
}
