/*
 * Opens the image viewer for a tapped picture of the info fragment, passing the URL, the position
 * and the tapped view's screen position and size as extras.
 */
package com.evvaro.chemi.fragment;

import android.content.Intent;
import android.widget.ImageView;

import com.evvaro.chemi.SpaceImageDetailActivity;
import com.evvaro.chemi.callback.InflateListener;

class ImageDetailOpenTask implements InflateListener {
	final PersonalInfoFragment profileFragment;
	final String path;
	final int position;
	final ImageView imageView;

	ImageDetailOpenTask(PersonalInfoFragment fragment, String imgUrl,
			int imgPosition, ImageView v) {
		this.profileFragment = fragment;
		this.path = imgUrl;
		this.position = imgPosition;
		this.imageView = v;
	}

	@Override
	public void doInflate() {
		// The imageTask's URL wins; the path given at construction is used only when that is null,
		// and the choice is kept on the fragment.
		profileFragment.detailImageUrl = profileFragment.imageTask.getImageUrl();
		if (profileFragment.detailImageUrl == null)
			profileFragment.detailImageUrl = path;
		Intent intent = new Intent(profileFragment.getActivity(), SpaceImageDetailActivity.class);
		intent.putExtra("path", profileFragment.detailImageUrl);
		intent.putExtra("position", position);
		int[] location = new int[2];
		imageView.getLocationOnScreen(location);
		intent.putExtra("locationX", location[0]);
		intent.putExtra("locationY", location[1]);
		intent.putExtra("width", imageView.getWidth());
		intent.putExtra("height", imageView.getHeight());
		profileFragment.startActivity(intent);
		// Zero for both animations turns off the default switch animation.
		profileFragment.getActivity().overridePendingTransition(0, 0);
	}
}
