/*
 * Completion callback for the fragment's backgroundTask that sets backgroundImage from the
 * response. On success with an album whose dp5Path is non-empty, it loads that path under the
 * resource host and records it on the cached current user and in AppPrefs. A null result falls
 * back to the default drawable. A failed code or a missing album also falls back to a bundled
 * drawable and toasts the server message.
 */
package com.evvaro.chemi.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import com.evvaro.chemi.R;
import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.ui.ImageDisplayHelper;

import java.util.Map;

/**
 * Shows the album background from the response and stores its path in the cache and prefs.
 */
class AvatarUploadCallback implements InflateListener {
	final PersonalHomeFragment owner;

	AvatarUploadCallback(PersonalHomeFragment personalHomeFragment) {
		this.owner = personalHomeFragment;
	}

	private ResponseData response;

	@Override
	public void doInflate() {
		// Kept in a field but read only within this call.
		this.response = this.owner.backgroundTask.getResult();
		if (this.response == null) {
			this.owner.backgroundImage.setBackgroundResource(R.drawable.my_pic_default);
			return;
		}
		// Code 1 is success; any other code toasts the server message.
		if (this.response.getCode() == 1) {
			Object albumObject = this.response.get("album");
			if (albumObject != null) {
				@SuppressWarnings("unchecked")
				Map<String, Object> albumMap = (Map<String, Object>) albumObject;
				String bigUrl = (String) albumMap.get("dp5Path");
				// An album with an empty path changes nothing and shows no toast, so the current
				// image stays.
				if (!TextUtils.isEmpty(bigUrl)) {
					ImageDisplayHelper
							.getInstance(this.owner.getActivity())
							.displayImage(
									TBUrlManager.getHOST_RESCOURCE() + bigUrl,
									this.owner.backgroundImage,
									R.drawable.my_pic_default);
					// currentUser may still be null if the profile has not loaded; the prefs copy
					// is written either way.
					if (this.owner.currentUser != null) {
						this.owner.currentUser.setBackgroundContainer(bigUrl);
						CacheIndividualManager.getInstance().updateIndividual(
								this.owner.currentUser);
					}
					AppPrefs.saveDynamicBackgroundPath(bigUrl);
				}
			} else {
				Toast.makeText(this.owner.getActivity(),
						this.response.getMessage(), Toast.LENGTH_SHORT).show();
				// A successful response without an album uses pic01, not the default drawable used
				// for failures.
				this.owner.backgroundImage.setBackgroundResource(R.drawable.pic01);
			}
		} else {
			Toast.makeText(this.owner.getActivity(),
					this.response.getMessage(), Toast.LENGTH_SHORT).show();
			this.owner.backgroundImage
					.setBackgroundResource(R.drawable.my_pic_default);
		}
	}
}
