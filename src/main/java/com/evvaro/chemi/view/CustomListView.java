/*
 * onTouchEvent tracks the finger in raw screen Y and routes each move to the header when the list
 * is at its top, or to the footer when the last row is showing. Any other action releases the
 * pull, and the release decides whether to call the listener. refreshing and loadingMore block new
 * pulls and loads until the caller's stopRefresh or stopLoadMore clears them. A scroll that
 * settles at the end is a second route to onLoadMore.
 */
package com.evvaro.chemi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * ListView with pull-down refresh and load-more at its end. Row 0 is always its own header
 * (CustomListViewHeader), so callers shift positions by one. Pulling the first row down past the
 * header's height and letting go calls IXListViewListener.onRefresh; with load-more enabled,
 * pulling the last row up or scrolling to the end calls onLoadMore. The caller ends both with
 * stopRefresh / stopLoadMore.
 */
public class CustomListView extends ListView implements AbsListView.OnScrollListener {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/** Finger travel is divided by this while pulling. */
	private static final float DRAG_RATE = 1.8f;

	private CustomListViewHeader header;
	/**
	 * 60 dp: a pull must exceed this to be ready, and the header is held at exactly this height
	 * while refreshing.
	 */
	private int headerHeight;

	private LinearLayout footer;
	private LinearLayout footerContent;
	private ProgressBar footerProgress;
	private TextView footerHint;
	private boolean footerAdded;
	/**
	 * Extra bottom padding, in pixels, added while the last row is pulled up; 0 when not pulled.
	 */
	private int footerPull;
	/**
	 * 50 dp: a footer pull beyond this starts loading on release.
	 */
	private int loadDistance;

	private IXListViewListener listener;
	private OnScrollListener scrollListener;

	private boolean pullRefreshEnabled = true;
	private boolean refreshing;
	private boolean pullLoadEnabled;
	private boolean loadingMore;
	/**
	 * -1 means no gesture baseline; it is reset whenever a touch ends.
	 */
	private float lastY = -1;

	public CustomListView(Context context) {
		super(context);
		init(context);
	}

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		float density = getResources().getDisplayMetrics().density;
		headerHeight = (int) (60 * density);
		loadDistance = (int) (50 * density);
		// Registers this view with the platform directly. The setOnScrollListener override only
		// stores the caller's listener, which is forwarded from here.
		super.setOnScrollListener(this);

		header = new CustomListViewHeader(context);
		// Added in init, before any adapter can be set.
		addHeaderView(header);

		// A list row keeps its height even when GONE, so the footer row stays and its content
		// is hidden instead.
		footer = new LinearLayout(context);
		footer.setOrientation(LinearLayout.VERTICAL);
		footerContent = new LinearLayout(context);
		footerContent.setOrientation(LinearLayout.HORIZONTAL);
		footerContent.setGravity(Gravity.CENTER);
		int padding = (int) (10 * density);
		footerContent.setPadding(0, padding, 0, padding);
		footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		footerHint = new TextView(context);
		footerContent.addView(footerProgress);
		footerContent.addView(footerHint);
		footer.addView(footerContent);
		showFooterIdle();
		// The footer starts hidden and only setPullLoadEnable shows its content.
		footerContent.setVisibility(GONE);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer is added once, after any header rows, so it stays the last row.
		if (!footerAdded) {
			// The flag keeps a second setAdapter call from adding a second footer.
			footerAdded = true;
			addFooterView(footer);
		}
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		// Only the content is hidden; the footer row itself stays in the list.
		footerContent.setVisibility(enable ? VISIBLE : GONE);
		if (enable) {
			// Enabling clears any unfinished load so it no longer blocks new ones.
			loadingMore = false;
			showFooterIdle();
		}
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void stopRefresh() {
		// Does nothing unless a refresh is running, so repeated calls have no effect.
		if (refreshing) {
			refreshing = false;
			header.setVisiableHeight(0);
			header.setState(CustomListViewHeader.STATE_NORMAL);
		}
	}

	public void stopLoadMore() {
		if (loadingMore) {
			loadingMore = false;
			showFooterIdle();
		}
	}

	public void setRefreshTime(String time) {
		header.setTime(time);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		scrollListener = l;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// A MOVE without a prior DOWN takes its own position as the baseline, giving a delta
			// of 0.
			if (lastY == -1) {
				lastY = ev.getRawY();
			}
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// Once the header shows, moves in both directions resize it. deltaY > 0 is needed only
			// to start a pull from a hidden header.
			if (pullRefreshEnabled && !refreshing && getFirstVisiblePosition() == 0
					&& (header.getVisiableHeight() > 0 || deltaY > 0)) {
				// Example: 90 px of finger travel down adds 50 px to the header.
				pullHeader(deltaY / DRAG_RATE);
			} else if (pullLoadEnabled && !loadingMore && footerAdded
					&& getLastVisiblePosition() == getCount() - 1 && (footerPull > 0 || deltaY < 0)) {
				// The sign is flipped so moving up grows footerPull; moving back down while pulled
				// shrinks it.
				pullFooter(-deltaY / DRAG_RATE);
			}
			break;
		default:
			// Any action other than DOWN and MOVE ends the gesture and settles both the header and
			// the footer.
			lastY = -1;
			releaseHeader();
			releaseFooter();
			break;
		}
		// Every event still reaches ListView, so ordinary scrolling goes on. The setSelection
		// calls in the pull methods keep the pulled end in view.
		return super.onTouchEvent(ev);
	}

	private void pullHeader(float delta) {
		// setVisiableHeight clamps at 0, so pushing back up past closed leaves the header at 0.
		int height = header.getVisiableHeight() + (int) delta;
		header.setVisiableHeight(height);
		// Ready only when strictly taller than headerHeight; exactly 60 dp stays normal.
		header.setState(height > headerHeight ? CustomListViewHeader.STATE_READY
				: CustomListViewHeader.STATE_NORMAL);
		// Pins the first row so the list does not scroll its content while the header grows.
		setSelection(0);
	}

	private void releaseHeader() {
		// Skipped while refreshing, so the header stays at its refresh height, and skipped when
		// never pulled.
		if (refreshing || header.getVisiableHeight() == 0) {
			return;
		}
		// Without a listener even a full pull collapses back to 0.
		if (header.getVisiableHeight() > headerHeight && listener != null) {
			refreshing = true;
			header.setVisiableHeight(headerHeight);
			header.setState(CustomListViewHeader.STATE_REFRESHING);
			listener.onRefresh();
		} else {
			header.setVisiableHeight(0);
			header.setState(CustomListViewHeader.STATE_NORMAL);
		}
	}

	private void pullFooter(float delta) {
		// Clamped at 0. Example: footerPull 40 and a 36 px move down give a delta of -20, leaving
		// 20.
		footerPull = Math.max(footerPull + (int) delta, 0);
		footer.setPadding(0, 0, 0, footerPull);
		footerHint.setText(footerPull > loadDistance ? "松开载入更多" : "查看更多");
		setSelection(getCount() - 1);
	}

	private void releaseFooter() {
		if (footerPull == 0) {
			return;
		}
		// Read before footerPull is reset below.
		boolean ready = footerPull > loadDistance;
		footerPull = 0;
		footer.setPadding(0, 0, 0, 0);
		if (ready) {
			startLoadMore();
		} else {
			showFooterIdle();
		}
	}

	private void startLoadMore() {
		// With no listener the footer returns to idle and loadingMore stays false.
		if (listener == null) {
			showFooterIdle();
			return;
		}
		loadingMore = true;
		footerProgress.setVisibility(VISIBLE);
		footerHint.setText("正在加载...");
		listener.onLoadMore();
	}

	private void showFooterIdle() {
		footerProgress.setVisibility(GONE);
		footerHint.setText("查看更多");
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// A scroll that stops with the footer in view asks for the next page.
		if (scrollState == SCROLL_STATE_IDLE && pullLoadEnabled && !loadingMore && footerAdded
				&& getLastVisiblePosition() == getCount() - 1
				&& getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
			startLoadMore();
		}
		// Forwarded after this view's own handling, so the caller sees every state change.
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
