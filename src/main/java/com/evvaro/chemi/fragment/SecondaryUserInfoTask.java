/*
 * On a result code of 1, stores the loaded individual, marks it full and posts message 0, then
 * loads groups and vehicles even when no individual came back; other codes show a failure toast.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.view.CustomToast;

class SecondaryUserInfoTask implements InflateListener {
	final IndividualProfileFragment detailFragment;

	SecondaryUserInfoTask(IndividualProfileFragment fragment) {
		this.detailFragment = fragment;
	}

	@Override
	public void doInflate() {
		if (detailFragment.userInfoTask.getResult().getCode() == 1) {
			detailFragment.individual = detailFragment.userInfoTask.getIndividual();
			if (null != detailFragment.individual) {
				detailFragment.individual.setIsFull(1);
				detailFragment.handler.sendEmptyMessage(0);
			}
			detailFragment.loadGroupsAndVehicles();
		} else {
			CustomToast.showToastMessage(detailFragment.getActivity(), "获取用户信息失败");
		}
	}
}
