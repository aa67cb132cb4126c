/*
 * On code 1 with a non-empty URL, stores newVersionUrl and shows an update notice; code 1 with an
 * empty URL changes nothing. Any other code shows the up-to-date text with the current version.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;

class SetVersionCallback implements InflateListener {
	final SetActivity activity;
	final String version;
	SetVersionCallback(SetActivity activity, String version) {
		this.activity = activity;
		this.version = version;
	}

	@Override
	public void doInflate() {
		ResponseData responseData = activity.versionCheckTask.getResult();
		if (responseData == null) {
			return;
		}
		if (responseData.getCode() == 1) {
			String url = (String) responseData.getFirstItem();
			if ((url != null) && (!"".equals(url))) {
				activity.newVersionUrl = url;
				activity.verTextView.setText("你有新版本需要更新");
			}
		} else {
			activity.verTextView.setText("当前已是最新版本" + version);

		}
	}
}
