/*
 * Handles the login task's response. Code 1 sends the location, stores the account id, account,
 * API token and brand logo base path, and opens the main menu. It then saves or clears the
 * password according to the remember check box, and finishes the login activity. Negative codes
 * are shown as a toast, and any other code is only logged.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.view.UpdateLocationHelper;

import java.io.Serializable;
import java.util.Map;

class LoginResultCallback implements InflateListener {

	final LoginActivity activity;
	LoginResultCallback(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void doInflate() {
		ResponseData data = activity.loginTask.getResponseData();
		// A null response does nothing, so the login screen stays as it is.
		if (data != null) {
			if (data.getCode() == 1) {
				// 成功
				UpdateLocationHelper.sendLocationToServer();
				@SuppressWarnings("unchecked")
				Map<String, Serializable> item = (Map<String, Serializable>) data.getFirstItem();
				// With a null first item only the location send has run; the account is not saved
				// and the user stays on the login screen.
				if (item != null) {
					// Concatenating with "" turns a missing accountId into the text "null" instead
					// of throwing.
					AppPrefs.saveAccount(item.get("accountId") + "", activity.account, (String) item.get("apiToken"));
					AppPrefs.saveBrandLogoBasePath(data.get("brandLogoBasePath") + "");
					activity.startActivity(new Intent(activity.context, MainMenu.class));
					if (activity.rememberCheck.isChecked()) {
						AppPrefs.savePassword(activity.password);
					} else {
						// When remember is unchecked, an empty string overwrites any saved
						// password.
						AppPrefs.savePassword("");
					}
					MyApplication.activityStack.finishActivity(activity);
				}
			} else if (data.getCode() < 0) {
				Toast.makeText(activity.context, data.getMessage(), Toast.LENGTH_SHORT).show();
			} else {
				Log.e("chemi", "登陆出现的问题： -- (" + data.getMessage() + ")");
			}
		}
	}

}
