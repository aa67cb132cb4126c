/*
 * Adds nothing to MsgListView; it gives the group chat layouts their own class name.
 */
package com.evvaro.chemi.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The group chat screens' message list (see MsgListView).
 */
public class MyChatListView extends MsgListView {

	public MyChatListView(Context context) {
		super(context);
	}

	public MyChatListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
