/*
 * A clickable span that passes its URL to the activity's openTraderParts when tapped.
 */
package com.evvaro.chemi;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class Register1LinkSpan extends ClickableSpan {
	String url;
	final Register1Activity activity;

	public Register1LinkSpan(Register1Activity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onClick(View widget) {
		activity.openTraderParts(url);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// Reusing ds.linkColor keeps the theme's link color, while turning off the underline that
		// ClickableSpan draws by default.
		int color = ds.linkColor;
		ds.setColor(color);
		ds.setUnderlineText(false);
	}

}
