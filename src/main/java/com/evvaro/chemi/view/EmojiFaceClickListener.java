/*
 * Forwards a grid tap to the keyboard, together with the page flag fixed at construction and the
 * grid's own adapter.
 */
package com.evvaro.chemi.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes a tap on a cell of one EmojiKeyboard page to the keyboard.
 */
class EmojiFaceClickListener implements AdapterView.OnItemClickListener {
	final EmojiKeyboard keyboard;
	final boolean gif;

	EmojiFaceClickListener(EmojiKeyboard keyboard, boolean gif) {
		this.keyboard = keyboard;
		this.gif = gif;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Both keyboard grids hold an EmojiFaceAdapter, so the cast holds for any grid this
		// listener is set on.
		keyboard.onFaceClick(gif, (EmojiFaceAdapter) parent.getAdapter(), position);
	}
}
