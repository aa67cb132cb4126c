/*
 * Hands every receipt that has a non-null id to the main thread as a ChatReceiptMarker; receipts
 * without an id are dropped, and from and to are not used.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.TripleStringListener;

/**
 * Delivery receipt (from, to, receipt id) for a message this chat sent. It comes on the XMPP
 * thread, possibly before the send that asked for it has stored and shown its message on the main
 * thread, so the marking runs on the main thread after that.
 */
class ChatReceiptListener implements TripleStringListener {
	final ChatActivity activity;

	ChatReceiptListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String from, String to, String id) {
		if (id != null) {
			activity.runOnUiThread(new ChatReceiptMarker(activity, id));
		}
	}
}
