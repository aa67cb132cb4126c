/*
 * Rewrites the info fragment's certification widgets from niuyuTask's stored response. Code 1 with
 * an "info" object makes it the fragment's niuRen, swaps the level text for the certification
 * entry, fills picture, title and article count, and copies the response's "isSubscribed" onto
 * niuRen as text. A failure code only toasts the server message; a null response or a missing
 * "info" leaves everything as it was.
 */
package com.evvaro.chemi.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.evvaro.chemi.R;
import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.Niuyu;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.entity.cache.CacheNiurenNiuyuManager;

/**
 * Fills the certification area from the "info" object of niuyuTask's response.
 */
class NiuyuInfoTask implements InflateListener {
	final PersonalInfoFragment profileFragment;
	private ResponseData response;

	NiuyuInfoTask(PersonalInfoFragment fragment) {
		this.profileFragment = fragment;
	}

	@Override
	public void doInflate() {
		response = profileFragment.niuyuTask.getResponse();
		if (response != null) {
			if (response.getCode() == 1) {
				Object userObj = response.get("info");
				if (userObj != null) {
					// Throws ClassCastException if "info" holds anything other than a Niuyu.
					profileFragment.niuRen = (Niuyu) userObj;
					if (profileFragment.niuRen != null) {
						profileFragment.levelText.setVisibility(View.GONE);
						profileFragment.certEntry.setVisibility(View.VISIBLE);
						Log.e("TAG", profileFragment.niuRen.getFullPath());
						// Only an exactly empty path hides the picture; any other value is loaded
						// through the niuren cache.
						if ("".equals(profileFragment.niuRen.getFullPath())) {
							profileFragment.photoArrow.setVisibility(View.GONE);
						} else {
							CacheNiurenNiuyuManager.getInstance()
									.showNiuyuBitmap(
											profileFragment.photoArrow,
											profileFragment.niuRen.getFullPath(),
											R.drawable.arrow_info_my);
							profileFragment.photoArrow.setVisibility(View.VISIBLE);
						}
						Log.e("TAG", String.valueOf(profileFragment.niuRen.getTitle()));
						// No title undoes the swap above: the level text returns and both texts
						// say company and position are not certified.
						if (!TextUtils.isEmpty(profileFragment.niuRen.getTitle()))
							profileFragment.photoCountText.setText(profileFragment.niuRen
									.getTitle());
						else {
							profileFragment.levelText.setVisibility(View.VISIBLE);
							profileFragment.levelText
									.setText(R.string.no_company_authen);
							profileFragment.certEntry.setVisibility(View.GONE);
							profileFragment.levelText
									.setText(R.string.no_company_authen);
							profileFragment.photoCountText
									.setText(R.string.no_position_authen);
						}
						if (!TextUtils.isEmpty(profileFragment.niuRen
								.getArticleCount() + ""))
							profileFragment.photoTitle.setText(profileFragment.niuRen
									.getArticleCount() + "");
						// String concatenation stores a null value as the text "null".
						profileFragment.niuRen.setIsSubscribed(response
								.get("isSubscribed") + "");
					} else {
						profileFragment.levelText.setVisibility(View.VISIBLE);
						profileFragment.levelText
								.setText(R.string.no_company_authen);
						profileFragment.certEntry.setVisibility(View.GONE);
					}
				}
			} else {
				Toast.makeText(profileFragment.getActivity(),
						response.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
