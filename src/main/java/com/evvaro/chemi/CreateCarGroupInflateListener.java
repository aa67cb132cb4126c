/*
 * Handles the finished group-creation request by reading the task's ResponseData from the
 * activity, then closing the screen, showing the server message, or logging.
 */
package com.evvaro.chemi;

import android.util.Log;
import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;

class CreateCarGroupInflateListener implements InflateListener {
	final CreateCarGroupClickListener parent;

	CreateCarGroupInflateListener(CreateCarGroupClickListener outerObj) {
		parent = outerObj;
	}

	@Override
	public void doInflate() {
		ResponseData data = parent.activity.createTask.getResult();
		if (data == null) {
			Log.e("CreateCarGroupActivity", "服务器返回的ResponseData 为 null !!");
		} else {
			// Code 1 sets result 2 and finishes; negative codes show the server message; any other
			// code, such as 0 or 2, is only logged.
			if (data.getCode() == 1) {
				Toast.makeText(parent.activity, "创建群成功！！！", Toast.LENGTH_SHORT).show();
				parent.activity.setResult(2);
				parent.activity.finish();
			} else if (data.getCode() < 0) {
				Toast.makeText(parent.activity, data.getMessage(), Toast.LENGTH_SHORT).show();
			} else {
				Log.e("CreateCarGroupActivity", "创建群信息失败，失败的消息是 ： {" + data.getMessage() + "}");
			}
		}
	}
}
