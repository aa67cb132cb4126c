/*
 * Applies the info fragment's background request result to its backgroundImage. With code 1 and an
 * "album" map, the relative "dp5Path" is loaded from the resource host, then stored on the
 * fragment's individual, in the individual cache and in app preferences. A null result or a
 * failure code shows the deleted-background drawing and a missing album shows the default picture;
 * those last two branches also toast the server message.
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

class CoverImageTask implements InflateListener {
	final PersonalInfoFragment profileFragment;
	private ResponseData response;

	CoverImageTask(PersonalInfoFragment fragment) {
		this.profileFragment = fragment;
	}

	@Override
	public void doInflate() {
		response = profileFragment.backgroundTask.getResult();
		if (response == null) {
			profileFragment.backgroundImage
					.setBackgroundResource(R.drawable.defaultbackgrounddeleted);
		} else if (response.getCode() == 1) {
			Object album = response.get("album");
			if (album != null) {
				Map<String, Object> map = (Map<String, Object>) album;
				String url = (String) map.get("dp5Path");
				if (!TextUtils.isEmpty(url)) {
					// Only the displayed URL gets the host prefix: for "a/b.jpg" the image comes
					// from the host plus "a/b.jpg", while plain "a/b.jpg" is what gets saved
					// below.
					ImageDisplayHelper.getInstance(profileFragment.getActivity())
							.displayImage(
									TBUrlManager.getHOST_RESCOURCE() + url,
									profileFragment.backgroundImage,
									R.drawable.defaultbackgrounddeleted);
					if (profileFragment.individual != null) {
						profileFragment.individual.setBackgroundContainer(url);
						CacheIndividualManager.getInstance().updateIndividual(
								profileFragment.individual);
					}
					AppPrefs.saveDynamicBackgroundPath(url);
				}
			} else {
				Toast.makeText(profileFragment.getActivity(),
						response.getMessage(), Toast.LENGTH_SHORT).show();
				profileFragment.backgroundImage
						.setBackgroundResource(R.drawable.default_background_pic);
			}
		} else {
			Toast.makeText(profileFragment.getActivity(),
					response.getMessage(), Toast.LENGTH_SHORT).show();
			profileFragment.backgroundImage
					.setBackgroundResource(R.drawable.defaultbackgrounddeleted);
		}
	}
}
