/*
 * Links SetActivity to ChatService: on connection it casts the binder to ChatService, stores it,
 * sets bound to true and starts the service; on disconnection it only sets bound to false.
 */
package com.evvaro.chemi;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.evvaro.chemi.service.ChatService;

class SetServiceConnection implements ServiceConnection {
	final SetActivity activity;

	SetServiceConnection(SetActivity activity) {
		this.activity = activity;
	}

	public void onServiceConnected(ComponentName name, IBinder service) {
		activity.chatService = (ChatService) service;
		System.out.println("服务启动!!!");
		activity.bound = true;
		activity.chatService.start();
	}

	public void onServiceDisconnected(ComponentName name) {
		activity.bound = false;
	}

}
