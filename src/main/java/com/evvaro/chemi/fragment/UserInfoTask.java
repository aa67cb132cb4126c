/*
 * With result code 1, keeps the loaded individual, marks it full and posts message 0, then loads
 * account info even if no individual came back; otherwise it shows a failure toast.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.view.CustomToast;

class UserInfoTask implements InflateListener {
	final PersonalInfoFragment profileFragment;

	UserInfoTask(PersonalInfoFragment fragment) {
		this.profileFragment = fragment;
	}

	@Override
	public void doInflate() {
		if (profileFragment.loadIndividualTask.getResult().getCode() == 1) {
			profileFragment.individual = profileFragment.loadIndividualTask.getIndividual();
			if (null != profileFragment.individual) {
				profileFragment.individual.setIsFull(1);
				profileFragment.handler.sendEmptyMessage(0);
			}
			profileFragment.loadAccountInfo();
		} else {
			CustomToast.showToastMessage(profileFragment.getActivity(), "获取用户信息失败");
		}
	}
}
