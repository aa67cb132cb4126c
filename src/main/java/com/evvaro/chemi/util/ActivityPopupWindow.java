/*
 * Builds a focusable popup for an activity that shows the given view across the full width and as
 * tall as its content, over a partly transparent black background.
 */
package com.evvaro.chemi.util;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

public class ActivityPopupWindow extends PopupWindow {
	public ActivityPopupWindow(Activity activity, View view) {
		super(activity);
		setContentView(view);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);

		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0xB0000000));
	}
}
