/*
 * After the tag submission task finishes, shows the server message from its result as a toast when
 * one is present.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.view.CustomToast;

class NiuyuErrorCallback implements InflateListener {
	final NiuyuFragment fragment;

	NiuyuErrorCallback(NiuyuFragment nfrag) {
		fragment = nfrag;
	}

	@Override
	public void doInflate() {
		ResponseData responseData = fragment.submitTask.getResult();
		if (responseData.getMessage() != null) {
			CustomToast.showToastMessage(fragment.getActivity(), "" + responseData.getMessage());
		}
	}
}
