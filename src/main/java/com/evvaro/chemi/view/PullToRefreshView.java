/*
 * Turns vertical drags on its content into scrolls of the container itself. onInterceptTouchEvent
 * watches the moves and, through startPull, takes over the gesture when the content is at its top
 * or end. After that, onTouchEvent feeds each move to pull, which scrolls and updates the hint,
 * and release decides what happens when the finger lifts. pullMode and lastY are shared by these
 * steps. refreshing is set in release and cleared only in finishRefresh; while it is set, both
 * touch methods let every event through. The content's position is read from the first list, grid
 * or scroll view found inside the first child that is not a bar.
 */
package com.evvaro.chemi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Vertical container around one scrolling view (a list, a grid or a scroll view). Pulling the
 * content down while it is at its top reveals a header bar, pulling it up while it is at its end
 * reveals a footer bar. Released past the bar's height, the bar stays shown and the matching
 * listener is told; the caller ends it with onHeaderRefreshComplete / onFooterRefreshComplete.
 * The header sits above the top edge and the footer below the bottom edge; the container scrolls
 * itself to show them.
 */
public class PullToRefreshView extends LinearLayout {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	/**
	 * Values of pullMode. A gesture keeps one mode from startPull to release, so a pull down never
	 * reveals the footer.
	 */
	private static final int PULL_NONE = 0;
	private static final int PULL_DOWN = 1;
	private static final int PULL_UP = 2;

	/** Finger travel is halved so the bar follows the pull with some resistance. */
	private static final float DRAG_RATE = 2f;

	/**
	 * Bar height in pixels, 60 dp; with density 2.0 it is 120 px. It is both the height of each
	 * bar and the scroll a pull must reach to trigger.
	 */
	private int barHeight;
	/**
	 * Minimum travel before a move counts as a pull, so taps and small jitters still reach the
	 * content.
	 */
	private int touchSlop;

	private LinearLayout headerView;
	private ProgressBar headerProgress;
	private TextView headerHint;
	private TextView headerLabel;

	private LinearLayout footerView;
	private ProgressBar footerProgress;
	private TextView footerHint;

	private boolean headerEnabled = true;
	private boolean footerEnabled = true;

	/** Which bar is being pulled or is refreshing. */
	private int pullMode = PULL_NONE;
	/**
	 * True from a triggered release until finishRefresh; while it is set, touches are ignored and
	 * the bar stays shown.
	 */
	private boolean refreshing;
	/**
	 * Raw screen Y of the reference point: the ACTION_DOWN point until a pull starts, then the
	 * last handled move, so dy in startPull spans the whole travel since the press.
	 */
	private float lastY;

	private OnHeaderRefreshListener headerListener;
	private OnFooterRefreshListener footerListener;

	public PullToRefreshView(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		barHeight = (int) (60 * getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		headerView = newBar(context);
		headerProgress = newProgress(context);
		headerView.addView(headerProgress);
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		texts.setGravity(Gravity.CENTER_HORIZONTAL);
		headerHint = new TextView(context);
		headerLabel = new TextView(context);
		// Hidden until onHeaderRefreshComplete(String) gives it text.
		headerLabel.setVisibility(GONE);
		texts.addView(headerHint);
		texts.addView(headerLabel);
		headerView.addView(texts);
		LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, barHeight);
		// Kept above the top edge; scrolling the container down by barHeight shows it.
		headerParams.topMargin = -barHeight;
		addView(headerView, headerParams);

		footerView = newBar(context);
		footerProgress = newProgress(context);
		footerHint = new TextView(context);
		footerView.addView(footerProgress);
		// The footer is only built here; it is added in onFinishInflate, once the inflated content
		// children exist.
		footerView.addView(footerHint);

		// Sets the idle hints and hides the spinners before any touch arrives.
		showHeaderIdle();
		showFooterIdle();
	}

	private LinearLayout newBar(Context context) {
		LinearLayout bar = new LinearLayout(context);
		bar.setOrientation(HORIZONTAL);
		bar.setGravity(Gravity.CENTER);
		return bar;
	}

	private ProgressBar newProgress(Context context) {
		ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		progress.setVisibility(GONE);
		return progress;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The footer goes after the content views of the layout, below the bottom edge.
		addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerListener = listener;
	}

	/** Shows or hides the header; a hidden header cannot be pulled. */
	public void setHeaderVisibleView(boolean visible) {
		headerEnabled = visible;
		// startPull checks the flag, not the visibility, to decide whether the header may be
		// pulled.
		headerView.setVisibility(visible ? VISIBLE : GONE);
	}

	/** Shows or hides the footer; a hidden footer cannot be pulled. */
	public void setFooterVisibleView(boolean visible) {
		footerEnabled = visible;
		footerView.setVisibility(visible ? VISIBLE : GONE);
	}

	/** Ends a running refresh and hides the bars. */
	public void onHeaderRefreshComplete() {
		finishRefresh();
	}

	/** Sets the header's last-updated label, then ends the refresh. */
	public void onHeaderRefreshComplete(String lastUpdated) {
		headerLabel.setText(lastUpdated);
		headerLabel.setVisibility(VISIBLE);
		onHeaderRefreshComplete();
	}

	/** Ends a running refresh and hides the bars. */
	public void onFooterRefreshComplete() {
		finishRefresh();
	}

	private void finishRefresh() {
		// Completing when nothing is refreshing does nothing, so a late or repeated callback
		// cannot reset a pull that is in progress.
		if (!refreshing) {
			return;
		}
		refreshing = false;
		pullMode = PULL_NONE;
		showHeaderIdle();
		showFooterIdle();
		// Scroll 0 puts the header back above the top edge and the footer below the bottom edge.
		scrollTo(0, 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// During a refresh every event goes to the children, so the content stays usable.
		if (refreshing) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Each press starts a new gesture from this point.
			lastY = ev.getRawY();
			pullMode = PULL_NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			// Returning true takes over the rest of the gesture: the child gets ACTION_CANCEL and
			// later events come to onTouchEvent.
			return startPull(ev.getRawY());
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (refreshing) {
			return false;
		}
		float y = ev.getRawY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Reached when no child took the press; returning true keeps the following moves
			// coming here.
			lastY = y;
			pullMode = PULL_NONE;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (pullMode == PULL_NONE) {
				// Moves within the slop keep lastY at the press point, so startPull sees the total
				// travel.
				startPull(y);
			} else {
				// Only the change since the last move is applied, so the scroll follows the finger
				// step by step.
				pull(y - lastY);
				lastY = y;
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Also reached on a tap with no pull; release then finds PULL_NONE and just resets.
			release();
			return true;
		default:
			return true;
		}
	}

	/** Takes over the gesture once the finger has moved past the slop towards a bar that can show. */
	private boolean startPull(float y) {
		float dy = y - lastY;
		// A pull down needs the content at its top, and a pull up needs it at its end. A move
		// within the slop, or towards a hidden bar, leaves the gesture to the content.
		if (dy > touchSlop && headerEnabled && isContentAtTop()) {
			pullMode = PULL_DOWN;
		} else if (dy < -touchSlop && footerEnabled && isContentAtBottom()) {
			pullMode = PULL_UP;
		} else {
			return false;
		}
		// Measuring the pull from here keeps the slop distance out of the first scroll.
		lastY = y;
		return true;
	}

	private void pull(float dy) {
		// A negative scroll shows the header and a positive one the footer. Example: dy = +50 at
		// scrollY 0 gives 0 - 25 = -25, which shows 25 px of header.
		int scroll = getScrollY() - (int) (dy / DRAG_RATE);
		if (pullMode == PULL_DOWN) {
			// Clamped at 0, so pushing back past the start closes the header instead of showing
			// the footer; the max below does the same for a pull up.
			scroll = Math.min(scroll, 0);
			scrollTo(0, scroll);
			// The hint switches once the whole bar shows. At DRAG_RATE 2 that takes finger travel
			// of twice barHeight, which is 240 px when barHeight is 120.
			headerHint.setText(-scroll >= barHeight ? "松开后刷新" : "下拉刷新");
		} else if (pullMode == PULL_UP) {
			scroll = Math.max(scroll, 0);
			scrollTo(0, scroll);
			footerHint.setText(scroll >= barHeight ? "松开后加载" : "上拉加载更多");
		}
	}

	private void release() {
		int scroll = getScrollY();
		// Triggers only when the bar is fully shown and a listener is set; otherwise the bar snaps
		// back.
		if (pullMode == PULL_DOWN && -scroll >= barHeight && headerListener != null) {
			refreshing = true;
			// Snaps to exactly one bar height so the whole header shows, however far it was
			// pulled.
			scrollTo(0, -barHeight);
			headerProgress.setVisibility(VISIBLE);
			headerHint.setText("正在刷新...");
			// The listener runs after refreshing is set, so it may call onHeaderRefreshComplete at
			// once.
			headerListener.onHeaderRefresh(this);
		} else if (pullMode == PULL_UP && scroll >= barHeight && footerListener != null) {
			refreshing = true;
			scrollTo(0, barHeight);
			footerProgress.setVisibility(VISIBLE);
			footerHint.setText("正在加载...");
			footerListener.onFooterRefresh(this);
		} else {
			pullMode = PULL_NONE;
			showHeaderIdle();
			showFooterIdle();
			scrollTo(0, 0);
		}
	}

	private void showHeaderIdle() {
		headerProgress.setVisibility(GONE);
		headerHint.setText("下拉刷新");
	}

	private void showFooterIdle() {
		footerProgress.setVisibility(GONE);
		footerHint.setText("上拉加载更多");
	}

	/** The first child that is neither bar: the pulled content. */
	private View contentView() {
		// Header and footer are skipped by identity, so their place among the children does not
		// matter.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child != headerView && child != footerView) {
				return child;
			}
		}
		// With no content, scrollingView gets null and returns null, and isContentAtTop/Bottom
		// then treat the content as being at its edge.
		return null;
	}

	/** The list, grid or scroll view at or inside the content, whose position decides a pull. */
	private static View scrollingView(View view) {
		// Depth first: the first match in child order wins.
		if (view instanceof AdapterView || view instanceof ScrollView) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = scrollingView(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private boolean isContentAtTop() {
		View view = scrollingView(contentView());
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			// An empty list counts as both at its top and at its end, so either pull may start.
			if (list.getChildCount() == 0) {
				return true;
			}
			return list.getFirstVisiblePosition() == 0
					&& list.getChildAt(0).getTop() >= list.getPaddingTop();
		}
		if (view instanceof ScrollView) {
			return view.getScrollY() <= 0;
		}
		// Any other content counts as at its top, so a pull down can always start.
		return true;
	}

	private boolean isContentAtBottom() {
		View view = scrollingView(contentView());
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			if (list.getChildCount() == 0) {
				return true;
			}
			View last = list.getChildAt(list.getChildCount() - 1);
			// The last item must be visible and its bottom must lie inside the padding, so a
			// partly shown last row does not count.
			return list.getLastVisiblePosition() == list.getCount() - 1
					&& last.getBottom() <= list.getHeight() - list.getPaddingBottom();
		}
		if (view instanceof ScrollView) {
			ScrollView scrollView = (ScrollView) view;
			View child = scrollView.getChildAt(0);
			// At the end when the scroll plus the visible height covers the child's height; a
			// scroll view with no child counts as at its end.
			return child == null || scrollView.getScrollY() + scrollView.getHeight() >= child.getHeight();
		}
		return true;
	}
}
