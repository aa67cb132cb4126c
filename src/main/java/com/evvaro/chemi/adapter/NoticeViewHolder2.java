/*
 * Holds one join-request row's avatar, sender name, joined text, status, and accept and reject
 * button views, plus its adapter.
 */
package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class NoticeViewHolder2 {

	final NoticeAdapter adapter;
	ImageView avatar;
	TextView fromNameText;
	TextView joinedText;
	TextView statusText;
	TextView acceptButton;
	TextView rejectButton;

	NoticeViewHolder2(NoticeAdapter Adapter) {
		adapter = Adapter;
	}
}
