/*
 * Validates the entered account and, if it is valid, sends a GET request for password recovery
 * with the account as the mobile parameter.
 */
package com.evvaro.chemi;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.HttpUtil;
import com.evvaro.chemi.util.NameValidator;

import java.util.HashMap;
import java.util.Map;

class FindPwdClickListener implements View.OnClickListener {
	final FindPwdActivity activity;
	FindPwdClickListener(FindPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Kept on the activity because FindPwdResponseHandler reads it back when saving the
		// account.
		activity.account = activity.accountInput.getText().toString();
		if (TextUtils.isEmpty(activity.account)) {
			Toast.makeText(activity, "账号不能为空", Toast.LENGTH_SHORT).show();
		} else if (NameValidator.isValidAccount(activity.account)) {
			// Hides the hint that the last branch shows for a non-empty account that fails
			// isValidAccount.
			activity.messageText.setVisibility(View.GONE);
			
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("mobile", activity.account);
			String url = HttpUtil.buildUrl(TBUrlManager.getUrlGetpassword(), params);
			activity.httpClient.get(activity,
					url, new FindPwdResponseHandler(this));
		} else {
			activity.messageText.setVisibility(View.VISIBLE);
		}	
	}
}
