/*
 * Gives CustomListView a second class name with the same two constructors, and a listener
 * interface that only extends CustomListView's, so code written against either name works.
 */
package com.evvaro.chemi.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh list under the name the event and nearby screens use; it behaves as
 * CustomListView (row 0 is the list's own header).
 */
public class XListView extends CustomListView {

	public interface IXListViewListener extends CustomListView.IXListViewListener {
	}

	public XListView(Context context) {
		super(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
