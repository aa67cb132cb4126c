package com.evvaro.chemi;

import android.graphics.Bitmap;
import android.os.Message;

import com.evvaro.chemi.util.FileUtil2;
import com.evvaro.chemi.util.SampledBitmapLoader;

import java.io.IOException;

/**
 * Loads every path in the shared list from the shared count onward and appends each bitmap to the
 * shared bitmap list.
 */
class ImageLoadTask implements Runnable {
	final PhotoGridAdapter2 adapter;
	private String path;

	ImageLoadTask(PhotoGridAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		// count advances after the bitmap is saved. On an IOException the path is removed from
		// pathList, so it is skipped and bitmaps keeps the same order as pathList.
		while (SampledBitmapLoader.count != SampledBitmapLoader.pathList.size()) {
			try {
				path = SampledBitmapLoader.pathList.get(SampledBitmapLoader.count);
				System.out.println("--------ssssssssssssssssssss----------" + path);
				Bitmap bitmap = SampledBitmapLoader.loadScaledBitmap(path);
				SampledBitmapLoader.bitmaps.add(bitmap);
				// The saved name is the file name between the last "/" and the last ".";
				// "/a/b/img.jpg" becomes "newhong/img", and a file name without a "." is used whole.
				int slash = path.lastIndexOf("/") + 1;
				int dot = path.lastIndexOf(".");
				FileUtil2.saveBitmap(bitmap, "newhong/" + (dot > slash ? path.substring(slash, dot) : path.substring(slash)));
				SampledBitmapLoader.count++;
				Message msg = new Message();
				msg.what = 1;
				adapter.handler.sendMessage(msg);
			} catch (IOException e) {
				e.printStackTrace();
				SampledBitmapLoader.pathList.remove(SampledBitmapLoader.count);
			}
		}
		
		// A final refresh is sent even when nothing was loaded.
		Message msg = new Message();
		msg.what = 1;
		adapter.handler.sendMessage(msg);
	}
}
