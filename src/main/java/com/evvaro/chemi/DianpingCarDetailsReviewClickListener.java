/*
 * Opens the review-writing screen for the current series only for users who are certified car
 * owners; everyone else gets a toast saying why not.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;

import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.view.CustomToast;

class DianpingCarDetailsReviewClickListener implements View.OnClickListener {
	final DianpingCarDetailsActivity activity;

	DianpingCarDetailsReviewClickListener(DianpingCarDetailsActivity outerObj) {
		activity = outerObj;
	}

	@Override
	public void onClick(View v) {
		// The checks run in order: the identity must be the owner kind, and then the owner cert
		// flag must be 1; each failure has its own message.
		if (activity.individual.getIdentityKind() == IndividualVO.IdentityKind.owner.getId()) {
			// 车主
			if (activity.individual.getCarOwnerCertFlag() == 1) {
				Intent intent = new Intent(activity, DianpingReleaceActivity.class);
				intent.putExtra("seriesId", activity.seriesId);
				activity.startActivityForResult(intent, 1);
			} else {
				CustomToast.showToastMessage(activity, "亲！你还没认证过不能点评哟");
			}
		} else {
			CustomToast.showToastMessage(activity, "亲！你不是车主不能点评哟");
		}
	}
}
