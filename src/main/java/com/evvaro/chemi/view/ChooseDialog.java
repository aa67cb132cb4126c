/*
 * The rows are built in code. Each row gets its own ChooseDialogRowClickListener carrying the
 * row's position, and a tap calls back into choose. choose closes the sheet first and then reports
 * the position, except for cancel. showDialog places the window before showing it.
 */
package com.evvaro.chemi.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom sheet for choosing where a picture comes from. The chosen row is reported through
 * onChooseListener.back: 2 for the camera, 3 for the gallery. Cancel only closes the sheet.
 */
public class ChooseDialog extends Dialog {

	public interface onChooseListener {
		void back(int position);
	}

	/**
	 * These are the values callers receive in back; they are not row indexes.
	 */
	private static final int CHOOSE_CAMERA = 2;
	private static final int CHOOSE_GALLERY = 3;

	/**
	 * May be null; choose checks it before calling.
	 */
	final onChooseListener chooseListener;

	public ChooseDialog(Context context, int theme, onChooseListener listener) {
		super(context, theme);
		this.chooseListener = listener;
		// Called before setContentView, which the platform requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setBackgroundColor(Color.parseColor("#F2F2F2"));
		content.addView(createRow(context, "拍照", CHOOSE_CAMERA));
		content.addView(createRow(context, "从相册选择", CHOOSE_GALLERY));
		// -1 marks cancel; choose recognises it and reports nothing.
		TextView cancelRow = createRow(context, "取消", -1);
		((LinearLayout.LayoutParams) cancelRow.getLayoutParams()).topMargin = dp(context, 8);
		content.addView(cancelRow);
		setContentView(content);
		setCanceledOnTouchOutside(true);
	}

	private TextView createRow(Context context, String text, int position) {
		TextView row = new TextView(context);
		row.setText(text);
		row.setGravity(Gravity.CENTER);
		row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		row.setTextColor(Color.parseColor("#333333"));
		row.setBackgroundColor(Color.WHITE);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 50));
		// The 1 px gap lets the grey background show through as a divider between the white rows.
		params.bottomMargin = 1;
		row.setLayoutParams(params);
		row.setOnClickListener(new ChooseDialogRowClickListener(this, position));
		return row;
	}

	private static int dp(Context context, int value) {
		// Truncates to whole pixels: 50 dp at density 2.75 gives 137.
		return (int) (value * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * Shows the sheet along the bottom of the screen, moved by the given offsets.
	 */
	public void showDialog(int x, int y) {
		Window window = getWindow();
		// With bottom gravity, params.x and params.y become offsets from that edge, so a positive
		// y lifts the sheet above the bottom.
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams params = window.getAttributes();
		params.x = x;
		params.y = y;
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		window.setAttributes(params);
		// Attributes are set first, so the sheet appears already in place.
		show();
	}

	/**
	 * Closes the sheet, then reports a choice; -1 (cancel) reports nothing.
	 */
	void choose(int position) {
		// The sheet is closed before the listener runs, even when nothing is reported.
		dismiss();
		if (position != -1 && chooseListener != null) {
			chooseListener.back(position);
		}
	}
}
