/*
 * Keeps CustomListView's pull-to-refresh and load-more behaviour and gives chat screens their own
 * listener type to implement.
 */
package com.evvaro.chemi.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Message list with pull-down (onRefresh, older messages) and pull-up (onLoadMore) callbacks; it
 * behaves as CustomListView, whose setXListViewListener accepts an IXChatListViewListener.
 */
public class MsgListView extends CustomListView {

	/**
	 * Adds no methods, so an implementation only supplies the CustomListView callbacks.
	 */
	public interface IXChatListViewListener extends CustomListView.IXListViewListener {
	}

	public MsgListView(Context context) {
		super(context);
	}

	public MsgListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
