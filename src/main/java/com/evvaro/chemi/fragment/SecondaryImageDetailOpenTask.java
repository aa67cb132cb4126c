/*
 * Opens the image viewer for a picture tapped on the detail fragment, with the URL, the position
 * and the tapped view's screen position and size as extras.
 */
package com.evvaro.chemi.fragment;

import android.content.Intent;
import android.widget.ImageView;

import com.evvaro.chemi.SpaceImageDetailActivity;
import com.evvaro.chemi.callback.InflateListener;

class SecondaryImageDetailOpenTask implements InflateListener {
	final IndividualProfileFragment detailFragment;
	final String path;
	final int position;
	final ImageView imageView;

	SecondaryImageDetailOpenTask(IndividualProfileFragment fragment,
			String imgUrl, int imgPosition, ImageView v) {
		this.detailFragment = fragment;
		this.path = imgUrl;
		this.position = imgPosition;
		this.imageView = v;
	}

	@Override
	public void doInflate() {
		// previewTask's URL is preferred; the path given at construction is the fallback for null,
		// and the result stays on the fragment.
		detailFragment.detailImageUrl = detailFragment.previewTask.getImageUrl();
		if (detailFragment.detailImageUrl == null)
			detailFragment.detailImageUrl = path;
		Intent intent = new Intent(detailFragment.getActivity(),
				SpaceImageDetailActivity.class);
		intent.putExtra("path", detailFragment.detailImageUrl);
		intent.putExtra("position", position);
		int[] location = new int[2];
		// x lands in index 0 and y in index 1, both in screen pixels.
		imageView.getLocationOnScreen(location);
		intent.putExtra("locationX", location[0]);
		intent.putExtra("locationY", location[1]);
		intent.putExtra("width", imageView.getWidth());
		intent.putExtra("height", imageView.getHeight());
		detailFragment.startActivity(intent);
		detailFragment.getActivity().overridePendingTransition(0, 0);
	}
}
