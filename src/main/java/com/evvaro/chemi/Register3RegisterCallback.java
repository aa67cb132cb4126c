/*
 * Runs after RegisterTask finishes. Code 1 or higher saves the account id, jid and apiToken,
 * reports the location and opens MainMenu. Other codes re-enable the root container that the
 * submit listener disabled; negative codes also toast the server message, and zero is only logged.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.view.UpdateLocationHelper;

import java.util.Map;

class Register3RegisterCallback implements InflateListener {
	final Register3SubmitListener owner;

	Register3RegisterCallback(Register3SubmitListener owner) {
		this.owner = owner;
	}

	@Override
	public void doInflate() {
		ResponseData responseData = owner.activity.registerTask.getResult();
		if (responseData == null) {
			return;
		}
		if (responseData.getCode() >= 1) { // 注册成功，进入主菜单
			Map result = (Map) responseData
					.getFirstItem();
			if (result != null) {
				// accountId is joined with "" so that a numeric id is stored as text, while jid
				// and apiToken are cast directly to String.
				AppPrefs.saveAccount(result.get("accountId")
						+ "", (String) result.get("jid"), (String) result
						.get("apiToken"));
			}
			UpdateLocationHelper.sendLocationToServer();
			Intent intent = new Intent(owner.activity, MainMenu.class);
			owner.activity.startActivity(intent);
		} else if(responseData.getCode() < 0){
			Toast.makeText(owner.activity, responseData.getMessage(),
					Toast.LENGTH_SHORT).show();
			owner.activity.rootContainer.setClickable(true);
		} else {
			owner.activity.rootContainer.setClickable(true);
			Log.e("Register3Activity", "Register account failed: " + responseData.getMessage());
		}

	}
}
