/*
 * Base fragment that overlays a header on scrolling content and moves it as the content scrolls.
 * Subclasses supply the header, content and optional footer views. onCreateView stacks them in a
 * FrameLayout and pads the content with a Space as tall as the header. It then attaches either a
 * list scroll listener or a NotifyingScrollView wrapper. Every scroll path ends in
 * applyScrollOffset, which clamps the offset, moves the header, title, background and footer, and
 * reports progress to an OnHeaderScrollListener.
 */
package com.evvaro.chemi.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Space;

import com.evvaro.chemi.R;
import com.evvaro.chemi.view.NotifyingScrollView;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public abstract class ParallaxHeaderFragment extends Fragment {
	private int headerMode = 0;
	/**
	 * This is read from the header view's layout params, so the header layout must give an exact
	 * pixel height. WRAP_CONTENT or MATCH_PARENT would give a negative value.
	 */
	int headerHeight;
	/**
	 * Last applied offset, kept within [-headerHeight, 0]; used to skip updates that change
	 * nothing.
	 */
	private int scrollOffset;
	Space headerSpace;
	boolean hasListHeader;
	private FrameLayout rootLayout;
	private View headerView;
	private View titleView;
	private View backgroundView;
	private View footerView;
	AbsListView.OnScrollListener scrollListener;
	private OnHeaderScrollListener headerScrollListener;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final FragmentActivity context = getActivity();
		assert context != null;

		rootLayout = new FrameLayout(context);

		// create header
		headerView = createHeaderView(inflater, rootLayout);

		// find views
		titleView = headerView.findViewById(android.R.id.title);
		backgroundView = headerView.findViewById(android.R.id.background);

		assert headerView.getLayoutParams() != null;
		headerHeight = headerView.getLayoutParams().height;

		// create header space
		headerSpace = new Space(context);
		headerSpace.setLayoutParams(new AbsListView.LayoutParams(0, headerHeight));
		
		// create content view
		View contentView = createContentView(inflater, rootLayout);

		// A LinearLayout content view that holds R.id.listview is treated as a list: the Space
		// becomes the list's header row and the list itself scrolls. Any other content is stacked
		// under the Space in a vertical LinearLayout inside a NotifyingScrollView.
		if (contentView instanceof LinearLayout && contentView.findViewById(R.id.listview) != null) {
			hasListHeader = true;
			final ListView listView = (ListView) contentView.findViewById(R.id.listview);
			listView.addHeaderView(headerSpace);
			listView.setOnScrollListener(new HeaderScrollListener(this));
		} else {
			LinearLayout layout = new LinearLayout(context);
			layout.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.addView(headerSpace);
			layout.addView(contentView);

			NotifyingScrollView scrollView = new NotifyingScrollView(context);
			scrollView.addView(layout);
			scrollView.setOnScrollChangedListener(new HeaderScrollChangedListener(this));

			contentView = scrollView;
		}

		rootLayout.addView(contentView);
		rootLayout.addView(headerView);
		
		// create footer
		footerView = createFooterView(inflater, rootLayout);
		if (footerView != null) {
			rootLayout.addView(footerView, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT));
		}
		
		// apply the initial scroll once the root layout has been laid out
		rootLayout.post(new InitialScrollRunnable(this));
		
		return rootLayout;
	}
	
	private void notifyScroll(float scrollFraction, int scrollMax, int scrollValue) {
		if (headerScrollListener != null) {
			headerScrollListener.onHeaderScroll(scrollFraction, scrollMax, scrollValue);
		}
	}

	public abstract View createContentView(LayoutInflater inflater, ViewGroup container);

	public abstract View createHeaderView(LayoutInflater inflater, ViewGroup container);

	public abstract View createFooterView(LayoutInflater inflater, ViewGroup container);

	public void setHeaderMode(final int mode) {
		headerMode = mode;
	}
	
	// For ListView
	public void setScrollListener(AbsListView.OnScrollListener l) {
		this.scrollListener = l;
	}

	// For ListView
	public void setListAdapterWithHeader(ListView listView, BaseAdapter adapter) {
		hasListHeader = (adapter == null);
		// The adapter is detached before the header row is removed and added again, so headerSpace
		// appears once, ahead of the new adapter's rows. Older platform versions refuse
		// addHeaderView while an adapter is set.
		listView.setAdapter(null);
		listView.removeHeaderView(headerSpace);
		listView.addHeaderView(headerSpace);
		listView.setAdapter(adapter);
	}
	
	public void setHeaderScrollListener(OnHeaderScrollListener listener) {
		this.headerScrollListener = listener;
	}

	void scrollHeader(int scrollValue) {
		applyScrollOffset(scrollValue, false);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	void applyScrollOffset(int scrollValue, boolean force) {
		// clamp to [-headerHeight, 0] to prevent overscrolling
        scrollValue = Math.min(Math.max(scrollValue, -headerHeight), 0);

        final int prevValue = scrollOffset;
        scrollOffset = scrollValue;
        // The views move only when the clamped value changes, unless force is set, as on the
        // initial posted call.
        if (force || prevValue != scrollValue) {
	        // set positions for views
	        translateView(headerView, scrollValue);
	        // The title moves by the opposite amount, so it stays fixed on screen while the header
	        // slides up.
	        translateView(titleView, -scrollValue);
	        
			// The background sits inside the header. Mode 0 lets it move with the header. Mode 2
			// cancels the header's movement, so it stays still on screen. Mode 1 moves it at a
			// reduced rate. Any other mode leaves it untouched.
			switch (headerMode) {
				case 0:
					// hold
					translateView(backgroundView, 0f);
					break;
					
				case 1:
					// parallax
					// r=1/2, h=0.6, y=-s; r=1/3, h=0.4, y=-s/2 => r=1/n, h=1-1/n, y=-s/(n-1)
					// actually n = 1.6
					translateView(backgroundView, -scrollValue / 1.6f);
					break;
					
				case 2:
					// slide
					translateView(backgroundView, -scrollValue);
					break;
			}
	    	
			// footer
			if (footerView != null) {
				ViewGroup.LayoutParams params = footerView.getLayoutParams();
				// The footer fills the area below the visible part of the header. With root height
				// 1000, headerHeight 200 and offset -50, its height becomes 850 and it moves down
				// 150.
				params.height = rootLayout.getHeight() - scrollValue - headerHeight;
				footerView.setLayoutParams(params);
				footerView.setTranslationY(scrollValue + headerHeight);
			}

	        // Reports the hidden fraction, the maximum and the hidden pixels: offset -50 with
	        // headerHeight 200 gives 0.25, 200 and 50.
	        notifyScroll(-scrollValue / (float) headerHeight, headerHeight, -scrollValue);
        }
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void translateView(View view, float yTrans) {
		if (view != null) {
            view.setTranslationY(yTrans);
		}
    }
	
}
