/*
 * An outer vertical layout holds a container whose height is the shown part of the header. Inside
 * it sits a fixed 60 dp content row, and bottom gravity keeps that row at the container's lower
 * edge. A pull therefore reveals the content from its bottom up. setState drives the spinner and
 * hint, and CustomListView calls it with each pull, release and stop.
 */
package com.evvaro.chemi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Pull-down header of CustomListView: a spinner, a hint and the last refresh time. Its shown
 * height is set from outside while the list is pulled (setVisiableHeight); the content stays
 * anchored to the bottom of the shown part.
 */
public class CustomListViewHeader extends LinearLayout {

	public static final int STATE_NORMAL = 0;
	public static final int STATE_READY = 1;
	public static final int STATE_REFRESHING = 2;

	private LinearLayout container;
	private ProgressBar progressBar;
	private TextView hintText;
	private TextView timeText;
	/**
	 * Starts at -1 so that the first setState(STATE_NORMAL) in init is not skipped as unchanged.
	 */
	private int state = -1;

	public CustomListViewHeader(Context context) {
		super(context);
		init(context);
	}

	public CustomListViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		// Same 60 dp as CustomListView's headerHeight, so the ready threshold equals the content
		// height; the two must change together.
		int contentHeight = (int) (60 * getResources().getDisplayMetrics().density);

		container = new LinearLayout(context);
		container.setOrientation(VERTICAL);
		container.setGravity(Gravity.BOTTOM);
		// Height 0 means the header row starts fully collapsed.
		addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

		LinearLayout content = new LinearLayout(context);
		content.setOrientation(HORIZONTAL);
		content.setGravity(Gravity.CENTER);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		content.addView(progressBar);
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		texts.setGravity(Gravity.CENTER_HORIZONTAL);
		hintText = new TextView(context);
		timeText = new TextView(context);
		// Hidden until setTime is first called.
		timeText.setVisibility(GONE);
		texts.addView(hintText);
		texts.addView(timeText);
		content.addView(texts);
		container.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, contentHeight));

		setState(STATE_NORMAL);
	}

	/** STATE_NORMAL, STATE_READY (released now it refreshes) or STATE_REFRESHING. */
	public void setState(int state) {
		// Unchanged states return early, because the list calls this on every move of a pull.
		if (state == this.state) {
			return;
		}
		progressBar.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.GONE);
		if (state == STATE_READY) {
			hintText.setText("松开刷新数据");
		} else if (state == STATE_REFRESHING) {
			hintText.setText("正在加载...");
		} else {
			hintText.setText("下拉刷新");
		}
		this.state = state;
	}

	public void setVisiableHeight(int height) {
		LayoutParams params = (LayoutParams) container.getLayoutParams();
		// Negative layout heights mean MATCH_PARENT or WRAP_CONTENT, so clamping stops an
		// over-pushed pull from turning into one of those.
		params.height = Math.max(height, 0);
		container.setLayoutParams(params);
	}

	public int getVisiableHeight() {
		// Always 0 or more, since init starts it at 0 and the setter clamps.
		return container.getLayoutParams().height;
	}

	/** Shows the last refresh time under the hint. */
	void setTime(String time) {
		// The time string is shown as given, after the fixed prefix.
		timeText.setText("最近更新:" + time);
		timeText.setVisibility(VISIBLE);
	}
}
