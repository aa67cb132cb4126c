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
		// count advances only after the bitmap is saved. An IOException leaves it unchanged, so
		// the same path is tried again.
		while (SampledBitmapLoader.count != SampledBitmapLoader.pathList.size()) {
			try {
				path = SampledBitmapLoader.pathList.get(SampledBitmapLoader.count);
				System.out.println("--------ssssssssssssssssssss----------" + path);
				Bitmap bitmap = SampledBitmapLoader.loadScaledBitmap(path);
				SampledBitmapLoader.bitmaps.add(bitmap);
				// The saved name is the file name between the last "/" and the last ".";
				// "/a/b/img.jpg" becomes "newhong/img".
				FileUtil2.saveBitmap(bitmap, "newhong/" + path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf(".")));
				SampledBitmapLoader.count++;
				Message msg = new Message();
				msg.what = 1;
				adapter.handler.sendMessage(msg);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		// A final refresh is sent even when nothing was loaded.
		Message msg = new Message();
		msg.what = 1;
		adapter.handler.sendMessage(msg);
	}
}
