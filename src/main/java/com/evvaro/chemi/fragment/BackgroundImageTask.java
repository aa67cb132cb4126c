/*
 * Reads the background request's result once doInflate is called and picks the picture for the
 * dynamic fragment's backgroundView. A null result gives the default picture; a code of 1 with an
 * "album" map shows its "dp5Path" through the personal-dynamic cache and writes that path into the
 * fragment's individual; a missing album or any other code toasts the server message and shows the
 * deleted-background picture.
 */
package com.evvaro.chemi.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import com.evvaro.chemi.R;
import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.entity.cache.CachePersonalDynamicManager;

import java.util.Map;

/**
 * Shows the cover picture from the background result on the dynamic fragment and keeps the
 * cached individual in step with it.
 */
class BackgroundImageTask implements InflateListener {
	final PersonalDynamicFragment homeFragment;
	private ResponseData response;

	BackgroundImageTask(PersonalDynamicFragment fragment) {
		this.homeFragment = fragment;
	}

	@Override
	public void doInflate() {
		// The result is read at call time, so backgroundTask must already hold its reply when this
		// runs.
		response = homeFragment.backgroundTask.getResult();
		if (response == null) {
			homeFragment.backgroundView
					.setImageResource(R.drawable.default_background_pic);
		} else if (response.getCode() == 1) {
			Object album = response.get("album");
			if (album != null) {
				Map<String, Object> map = (Map<String, Object>) album;
				String url = (String) map.get("dp5Path");
				// An empty or missing path changes nothing, leaving the view as it was.
				if (!TextUtils.isEmpty(url)) {
					CachePersonalDynamicManager.getInstance()
							.showBackgroundBitmap(homeFragment.backgroundView,
									url);
					if (homeFragment.individual != null) {
						homeFragment.individual.setBackgroundContainer(url);
						CacheIndividualManager.getInstance().updateIndividual(
								homeFragment.individual);
					}
				}
			} else {
				Toast.makeText(homeFragment.getActivity(),
						response.getMessage(), Toast.LENGTH_SHORT).show();
				homeFragment.backgroundView
						.setImageResource(R.drawable.defaultbackgrounddeleted);
			}
		} else {
			Toast.makeText(homeFragment.getActivity(), response.getMessage(),
					Toast.LENGTH_SHORT).show();
			homeFragment.backgroundView
					.setImageResource(R.drawable.defaultbackgrounddeleted);
		}
	}
}
