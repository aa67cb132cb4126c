/*
 * Background loop over SampledBitmapLoader's shared state, where count marks how many pathList
 * entries are already in bitmaps. Each pass decodes the next path, appends the bitmap and saves a
 * compressed copy under newhong. It then advances count and pings the handler so the grid redraws.
 */
package com.evvaro.chemi;

import android.graphics.Bitmap;
import android.os.Handler;

import com.evvaro.chemi.util.FileUtil2;
import com.evvaro.chemi.util.SampledBitmapLoader;

import java.io.IOException;

/**
 * Worker of the writer screens' photo grids: decodes every picked path not yet loaded, keeps a
 * compressed copy for upload and posts message 1 after each picture and once at the end.
 */
class PhotoGridLoadRunnable implements Runnable {
	final Handler handler;

	PhotoGridLoadRunnable(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		while (SampledBitmapLoader.count < SampledBitmapLoader.pathList.size()) {
			String path = SampledBitmapLoader.pathList.get(SampledBitmapLoader.count);
			try {
				Bitmap bitmap = SampledBitmapLoader.loadScaledBitmap(path);
				SampledBitmapLoader.bitmaps.add(bitmap);
				// The copy drops folder and extension: "/sdcard/a.b/photo.jpg" gives "photo", and
				// "/sdcard/a.b/photo" keeps "photo" because its last dot lies before the slash.
				int slash = path.lastIndexOf("/") + 1;
				int dot = path.lastIndexOf(".");
				String name = dot > slash ? path.substring(slash, dot) : path.substring(slash);
				FileUtil2.saveBitmap(bitmap, "newhong/" + name);
			} catch (IOException e) {
				// An unreadable picture is skipped rather than retried for ever.
				e.printStackTrace();
				// Removing at count slides the next path into the same index, so it is tried
				// without advancing count.
				SampledBitmapLoader.pathList.remove(SampledBitmapLoader.count);
				continue;
			}
			SampledBitmapLoader.count++;
			handler.sendEmptyMessage(1);
		}
		handler.sendEmptyMessage(1);
	}
}
