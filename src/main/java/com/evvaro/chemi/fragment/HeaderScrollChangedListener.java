/*
 * Forwards a scroll view's vertical position to the parallax header, negated so that scrolling
 * down t pixels moves the header up: t=50 gives -50.
 */
package com.evvaro.chemi.fragment;

import android.widget.ScrollView;

import com.evvaro.chemi.view.NotifyingScrollView;

class HeaderScrollChangedListener implements NotifyingScrollView.OnScrollChangedListener {
	final ParallaxHeaderFragment fragment;  
	HeaderScrollChangedListener(ParallaxHeaderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
		// apply scroll value
		fragment.scrollHeader(-t);  // negated
	}
}
