/*
 * Each click loads the preview image named by the text fixed at construction, at position 0, into
 * the detail fragment's avatar view.
 */
package com.evvaro.chemi.fragment;

import android.view.View;

class SecondarySearchClickListener implements View.OnClickListener {
	final String keyword;
	final IndividualProfileFragment detailFragment;

	SecondarySearchClickListener(IndividualProfileFragment fragment, String text) {
		this.detailFragment = fragment;
		this.keyword = text;
	}

	@Override
	public void onClick(View v) {
		detailFragment.loadPreviewImage(keyword, 0, detailFragment.avatarView);
	}
}
