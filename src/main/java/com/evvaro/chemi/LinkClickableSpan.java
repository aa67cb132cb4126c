/*
 * Clickable text span that passes its url to EventDetailActivity.openParts when tapped.
 */
package com.evvaro.chemi;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class LinkClickableSpan extends ClickableSpan {
	String url ;
	final EventDetailActivity activity;
	public LinkClickableSpan(EventDetailActivity activity,String url){
		this.activity = activity;
		this.url = url;
    }
 @Override
 public void onClick(View widget) {
  activity.openParts(url);
 }
 @Override
 public void updateDrawState(TextPaint ds) {
  // Uses the link colour carried by the paint rather than a fixed colour.
  ds.setColor(ds.linkColor);
  ds.setUnderlineText(false); // 取消下划线
 }
}
