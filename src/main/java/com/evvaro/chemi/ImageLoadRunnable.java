package com.evvaro.chemi;

import android.graphics.Bitmap;
import android.os.Message;

import com.evvaro.chemi.util.FileUtil2;
import com.evvaro.chemi.util.SampledBitmapLoader;

import java.io.IOException;

/**
 * Decodes each pending path from SampledBitmapLoader.count onward and posts a refresh after every
 * image, plus once at the end.
 */
class ImageLoadRunnable implements Runnable {

	final UploadPhotoGridAdapter adapter;

	ImageLoadRunnable(UploadPhotoGridAdapter adapter) {
		this.adapter = adapter;
	}

	private String currentPath;

	@Override
	public void run() {
		// A path that throws an IOException is removed from pathList, so it is skipped and bitmaps
		// keeps the same order as pathList.
		while (SampledBitmapLoader.count != SampledBitmapLoader.pathList.size()) {
			try {
				
				currentPath = SampledBitmapLoader.pathList.get(SampledBitmapLoader.count);//获取图片的路径
				
				System.out.println(currentPath);
				
				/*
				 * compressed and save bitmap
				 * */
				Bitmap bitmap = SampledBitmapLoader.loadScaledBitmap(currentPath);//压缩图片并创建缩略图
				
				SampledBitmapLoader.bitmaps.add(bitmap);
				
				// The saved name is the file name without its extension, e.g. "/a/b/pic.jpg" gives
				// "pic"; a file name without a "." is used whole.
				int slashIndex = currentPath.lastIndexOf("/");
				int dotIndex = currentPath.lastIndexOf(".");
				if (dotIndex <= slashIndex) {
					dotIndex = currentPath.length();
				}
				String subStringPath=currentPath.substring(slashIndex+1, dotIndex);
				
				FileUtil2.saveBitmap(bitmap, "newhong/"+subStringPath);//保存到本地
				
				SampledBitmapLoader.count ++;
				
				Message msg = new Message();
				msg.what = 1;
				adapter.refreshHandler.sendMessage(msg);
			} catch (IOException e) {
				e.printStackTrace();
				SampledBitmapLoader.pathList.remove(SampledBitmapLoader.count);
			}
		}
		Message msg = new Message();
		msg.what = 1;
		adapter.refreshHandler.sendMessage(msg);
	}

}
