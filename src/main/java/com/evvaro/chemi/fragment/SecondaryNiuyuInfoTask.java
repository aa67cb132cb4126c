/*
 * Fills the detail fragment's certification area from niuyuTask's response. With code 1 and an
 * "info" object, that object becomes niuyu, the fans text gives way to the company layout, and the
 * picture, title and article count are filled before the response's "isSubscribed" is copied onto
 * niuyu as text. A failure code toasts the server message; a null response or a missing "info"
 * changes nothing.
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

class SecondaryNiuyuInfoTask implements InflateListener {
	final IndividualProfileFragment detailFragment;
	private ResponseData response;

	SecondaryNiuyuInfoTask(IndividualProfileFragment fragment) {
		this.detailFragment = fragment;
	}

	@Override
	public void doInflate() {
		response = detailFragment.niuyuTask.getResponse();
		if (response != null) {
			if (response.getCode() == 1) {
				Object userObj = response.get("info");
				if (userObj != null) {
					// The cast throws ClassCastException unless "info" holds a Niuyu.
					detailFragment.niuyu = (Niuyu) userObj;
					if (detailFragment.niuyu != null) {
						detailFragment.fansTextView.setVisibility(View.GONE);
						detailFragment.companyLayout.setVisibility(View.VISIBLE);
						Log.e("TAG", detailFragment.niuyu.getFullPath());
						// An exactly empty path hides the picture; anything else is loaded through
						// the niuren cache with arrow_info_my passed along.
						if ("".equals(detailFragment.niuyu.getFullPath())) {
							detailFragment.dynamicImageView
									.setVisibility(View.GONE);
						} else {
							CacheNiurenNiuyuManager.getInstance()
									.showNiuyuBitmap(
											detailFragment.dynamicImageView,
											detailFragment.niuyu.getFullPath(),
											R.drawable.arrow_info_my);
							detailFragment.dynamicImageView
									.setVisibility(View.VISIBLE);
						}
						Log.e("TAG", String.valueOf(detailFragment.niuyu.getTitle()));
						// Without a title the company layout is hidden again and the texts fall
						// back to the not-certified messages for company and position.
						if (!TextUtils.isEmpty(detailFragment.niuyu.getTitle()))
							detailFragment.dynamicTextView
									.setText(detailFragment.niuyu.getTitle());
						else {
							detailFragment.fansTextView
									.setVisibility(View.VISIBLE);
							detailFragment.fansTextView
									.setText(R.string.no_company_authen);
							detailFragment.companyLayout
									.setVisibility(View.GONE);
							detailFragment.fansTextView
									.setText(R.string.no_company_authen);
							detailFragment.dynamicTextView
									.setText(R.string.no_position_authen);
						}
						if (!TextUtils.isEmpty(detailFragment.niuyu
								.getArticleCount() + ""))
							detailFragment.dynamicCountTextView
									.setText(detailFragment.niuyu
											.getArticleCount() + "");
						// Concatenation turns a null value into the text "null".
						detailFragment.niuyu.setIsSubscribed(response
								.get("isSubscribed") + "");
					} else {
						detailFragment.fansTextView.setVisibility(View.VISIBLE);
						detailFragment.fansTextView
								.setText(R.string.no_company_authen);
						detailFragment.companyLayout.setVisibility(View.GONE);
					}
				}
			} else {
				Toast.makeText(detailFragment.getActivity(),
						response.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
