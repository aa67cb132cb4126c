/*
 * Tells the keyboard to show the page this tab was created for.
 */
package com.evvaro.chemi.view;

import android.view.View;

/**
 * Switches the EmojiKeyboard to the page of the tapped tab.
 */
class EmojiTabClickListener implements View.OnClickListener {
	final EmojiKeyboard keyboard;
	final boolean gif;

	EmojiTabClickListener(EmojiKeyboard keyboard, boolean gif) {
		this.keyboard = keyboard;
		this.gif = gif;
	}

	@Override
	public void onClick(View v) {
		keyboard.showPage(gif);
	}
}
