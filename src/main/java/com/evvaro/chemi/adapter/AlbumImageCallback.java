/*
 * Receives finished bitmaps for album rows. A bitmap is set only when the source path passed as
 * the first extra parameter still equals the image view's tag. A null view or bitmap, or a path
 * that no longer matches, is logged and dropped.
 */
package com.evvaro.chemi.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.evvaro.chemi.util.ImageLoadCallback;

class AlbumImageCallback implements ImageLoadCallback {
    final AlbumAdapter adapter;

    AlbumImageCallback(AlbumAdapter albumAdapter) {
        adapter = albumAdapter;
    }

    @Override
	public void onLoaded(ImageView imageView, Bitmap bitmap, Object...params)
	{
		if(imageView == null || bitmap == null)
		{
			Log.e(adapter.TAG, "callback, bmp null");
			return;
		}
		// The cast expects the loader to pass the source path as the first extra argument.
		String sourcePath = (String)params[0];
		
		// only show the bitmap if the view still displays the same image
		if(sourcePath != null && sourcePath.equals((String) imageView.getTag()))
		{
			imageView.setImageBitmap(bitmap);
		}
		else
		{
			Log.e(adapter.TAG, "callback, bmp not match");
		}
	}
}
