/*
 * Keeps the URL and title from whatever intent last started or bound it, and on request fetches
 * the APK on a worker thread into the cache folder. One notification id carries the whole run: an
 * ongoing notice, then a tap-to-install or a failure notice. The downloading flag, read and
 * cleared under the service's lock, stops a second fetch while one runs, and the service stops
 * itself when the fetch ends.
 */
package com.evvaro.chemi.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.evvaro.chemi.R;
import com.evvaro.chemi.http.HttpFileGetRequest;
import com.evvaro.chemi.util.FileUtil;

import java.io.File;

/**
 * Downloads the new version's APK from the "url" extra, showing the "title" extra in a
 * notification, then opens the installer. Started and bound by SetDownloadHandler and
 * DownloadHandler; the download begins when the bound client calls ChatService.start().
 */
public class DownloadService extends Service {

	private static final int NOTIFICATION_ID = 2;

	private final ChatService binder = new ChatService(this);

	private String url;
	private String title;
	private boolean downloading;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		readExtras(intent);
		// With START_NOT_STICKY the system does not recreate the service on its own after its
		// process is killed.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		readExtras(intent);
		return binder;
	}

	private void readExtras(Intent intent) {
		if (intent == null)
			return;
		// Extras missing from a later intent leave earlier values in place, so a bind without a
		// url still uses the one given at start.
		if (intent.getStringExtra("url") != null)
			url = intent.getStringExtra("url");
		if (intent.getStringExtra("title") != null)
			title = intent.getStringExtra("title");
	}

	/**
	 * Runs the download on a worker thread; a second call while one is running does nothing.
	 */
	synchronized void startDownload() {
		if (downloading || url == null || url.length() == 0)
			return;
		downloading = true;
		final String downloadUrl = url.startsWith("http") ? url : "http://" + url;
		final File apkFile = new File(downloadDir(), apkName(downloadUrl));
		notifyState(title == null ? "正在下载..." : title, null, true);

		new Thread() {
			@Override
			public void run() {
				boolean ok = false;
				try {
					ok = HttpFileGetRequest.getInstance().execute(downloadUrl, apkFile.getAbsolutePath());
				} catch (Exception e) {
					e.printStackTrace();
				}
				// finishDownload runs on this worker thread, not the main thread.
				finishDownload(ok, apkFile);
			}
		}.start();
	}

	private void finishDownload(boolean ok, File apkFile) {
		synchronized (this) {
			downloading = false;
		}
		if (ok) {
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
			install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			notifyState("下载完成，点击安装", install, false);
			try {
				startActivity(install);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			notifyState("下载失败", null, false);
		}
		// The service stops itself after both outcomes; the notification stays, and the install
		// one can still be tapped.
		stopSelf();
	}

	private void notifyState(String text, Intent contentIntent, boolean ongoing) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
				.setSmallIcon(R.drawable.alert_log)
				.setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
				.setContentText(text)
				.setOngoing(ongoing);
		if (contentIntent != null) {
			builder.setContentIntent(PendingIntent.getActivity(this, 0, contentIntent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
			builder.setAutoCancel(true);
		}
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Every state uses the same id, so each call replaces the previous notification instead of
		// adding one.
		manager.notify(NOTIFICATION_ID, builder.build());
	}

	private File downloadDir() {
		// FileUtil.cacheDir is used when it has been set, else the app's own cache directory.
		File dir = new File(FileUtil.cacheDir != null ? FileUtil.cacheDir : getCacheDir().getAbsolutePath());
		if (!dir.exists())
			dir.mkdirs();
		return dir;
	}

	/**
	 * The last path segment of the url when it names an .apk, else "chemi.apk".
	 */
	private static String apkName(String downloadUrl) {
		String name = Uri.parse(downloadUrl).getLastPathSegment();
		// A url ending in /files/v2.apk saves as v2.apk; one ending in /download, or with no path,
		// saves as chemi.apk.
		if (name == null || !name.endsWith(".apk"))
			name = "chemi.apk";
		return name;
	}
}
