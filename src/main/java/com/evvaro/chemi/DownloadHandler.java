/*
 * Starts and then binds the download service for a file name taken from the message bundle under
 * "fileName", with a fixed in-progress title.
 */
package com.evvaro.chemi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.service.DownloadService;

class DownloadHandler extends Handler {

	final MainMenu menu;
	DownloadHandler(MainMenu menu) {
		this.menu = menu;
	}
	
	@Override
	public void handleMessage(Message msg) {
		Intent intent = new Intent(menu, DownloadService.class);  
		String fileName = msg.getData().getString("fileName");  
		System.out.println("fileName:" + fileName);  
		// The file name travels as the service's "url" extra; binding through
		// menu.serviceConnection with BIND_AUTO_CREATE also creates the service if it is not
		// running.
		intent.putExtra("url", fileName);  
		intent.putExtra("title", "正在下载...");  
		// 启动服务  
		menu.startService(intent);  
		// 绑定服务  
		menu.bindService(intent, menu.serviceConnection, Context.BIND_AUTO_CREATE);
	}
}
