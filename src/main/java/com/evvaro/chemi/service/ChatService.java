/*
 * Binder that holds its DownloadService and forwards start() to it; only code in the service
 * package can create one.
 */
package com.evvaro.chemi.service;

import android.os.Binder;

/**
 * The binder DownloadService hands to MainMenu and SetActivity; their service connections call
 * start() once bound, which begins the download of the update.
 */
public class ChatService extends Binder {

	private final DownloadService service;

	ChatService(DownloadService service) {
		this.service = service;
	}

	public void start() {
		service.startDownload();
	}
}
