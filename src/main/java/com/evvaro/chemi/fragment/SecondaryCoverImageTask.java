/*
 * Applies the detail fragment's background request result to its backgroundImage, with the same
 * branches as the info fragment's cover task. Code 1 with an "album" map loads the relative
 * "dp5Path" from the resource host and saves it on the individual, in the individual cache and in
 * app preferences; a missing album shows the default picture, a null result or failure code the
 * deleted one, and both failures toast the server message.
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

class SecondaryCoverImageTask implements InflateListener {
	final IndividualProfileFragment detailFragment;
	private ResponseData response;

	SecondaryCoverImageTask(IndividualProfileFragment fragment) {
		this.detailFragment = fragment;
	}

	@Override
	public void doInflate() {
		response = detailFragment.backgroundTask.getResult();
		if (response == null) {
			detailFragment.backgroundImage
					.setBackgroundResource(R.drawable.defaultbackgrounddeleted);
		} else if (response.getCode() == 1) {
			Object album = response.get("album");
			if (album != null) {
				Map<String, Object> map = (Map<String, Object>) album;
				String url = (String) map.get("dp5Path");
				// An empty path means nothing is shown or saved.
				if (!TextUtils.isEmpty(url)) {
					ImageDisplayHelper.getInstance(detailFragment.getActivity())
							.displayImage(
									TBUrlManager.getHOST_RESCOURCE() + url,
									detailFragment.backgroundImage,
									R.drawable.defaultbackgrounddeleted);
					if (detailFragment.individual != null) {
						detailFragment.individual.setBackgroundContainer(url);
						CacheIndividualManager.getInstance().updateIndividual(
								detailFragment.individual);
					}
					// Shares this preference with CoverImageTask, so whichever runs last decides
					// the saved path.
					AppPrefs.saveDynamicBackgroundPath(url);
				}
			} else {
				Toast.makeText(detailFragment.getActivity(),
						response.getMessage(), Toast.LENGTH_SHORT).show();
				detailFragment.backgroundImage
						.setBackgroundResource(R.drawable.default_background_pic);
			}
		} else {
			Toast.makeText(detailFragment.getActivity(),
					response.getMessage(), Toast.LENGTH_SHORT).show();
			detailFragment.backgroundImage
					.setBackgroundResource(R.drawable.defaultbackgrounddeleted);
		}
	}
}
