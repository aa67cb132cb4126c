/*
 * Tracks the chat service binding for the main menu. On connect it stores the binder as a
 * ChatService, marks the menu loaded and starts the service. On disconnect it only clears loaded.
 */
package com.evvaro.chemi;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.evvaro.chemi.service.ChatService;

class MainMenuServiceConnection implements ServiceConnection {

	final MainMenu menu;
	MainMenuServiceConnection(MainMenu menu) {
		this.menu = menu;
	}
	
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// The cast needs the bound service's binder to be a ChatService, or it throws
		// ClassCastException.
		menu.chatService = ((ChatService) service);
		System.out.println("服务启动!!!");
		menu.loaded = true;
		menu.chatService.start();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		menu.loaded = false;
	}

}
