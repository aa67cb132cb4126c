/*
 * Colors one piece of a reply line without making it act on taps.
 */
package com.evvaro.chemi.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Span for one piece of a reply line ("回复", "@name:", the content): draws its text in the given
 * color without an underline.
 */
public class ShuoMClickableSpan extends ClickableSpan {

	String text;
	Context context;
	int color;

	public ShuoMClickableSpan(String text, Context context, int color) {
		this.text = text;
		this.context = context;
		this.color = color;
	}

	@Override
	public void onClick(View widget) {
		// The reply action sits on its own trigger view; the span only colors the text.
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// Skipping super drops the default link color and underline; only the constructor's color
		// is used.
		ds.setColor(color);
		ds.setUnderlineText(false);
	}
}
