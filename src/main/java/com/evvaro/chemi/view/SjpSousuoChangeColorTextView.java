/*
 * Highlights every match of a keyword by wrapping each one in its own ForegroundColorSpan over a
 * copy of the text.
 */
package com.evvaro.chemi.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView for search results that colors every occurrence of the search keyword in its text.
 */
public class SjpSousuoChangeColorTextView extends TextView {

	public SjpSousuoChangeColorTextView(Context context) {
		super(context);
	}

	public SjpSousuoChangeColorTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SjpSousuoChangeColorTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Shows text with each occurrence of specifiedText drawn in color. An empty keyword shows the
	 * text unchanged.
	 */
	public void setSpecifiedTextsColor(String text, String specifiedText, int color) {
		// A null text is passed on as it is.
		if (text == null || TextUtils.isEmpty(specifiedText)) {
			setText(text);
			return;
		}
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		// Matching is exact and case sensitive, as String.indexOf is.
		int index = text.indexOf(specifiedText);
		while (index != -1) {
			builder.setSpan(new ForegroundColorSpan(color), index, index + specifiedText.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// The search resumes after each match, so matches never overlap: in "aaa" the keyword
			// "aa" colors only the first two letters.
			index = text.indexOf(specifiedText, index + specifiedText.length());
		}
		setText(builder);
	}
}
