/*
 * Starts DownloadService with the URL stored under the "fileName" bundle key and a progress title.
 * It then binds to the service through the activity's serviceConnection.
 */
package com.evvaro.chemi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.service.DownloadService;

class SetDownloadHandler extends Handler {
	final SetActivity activity;

	SetDownloadHandler(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		String downloadUrl;
		Intent intent = new Intent(activity, DownloadService.class);
		Bundle b = msg.getData();
		downloadUrl = b.getString("fileName");
		System.out.println("fileName:" + downloadUrl);
		intent.putExtra("url", downloadUrl);
		intent.putExtra("title", "正在下载...");
		// Starting the service before binding keeps it running after the activity unbinds.
		activity.startService(intent);
		activity.bindService(intent, activity.serviceConnection, Context.BIND_AUTO_CREATE);
	}
}
