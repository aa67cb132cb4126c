package com.evvaro.chemi.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.evvaro.chemi.util.ImageLoadCallback;

/**
 * Receives finished bitmaps for grid cells and sets one only while the cell's tag still equals the
 * source path passed first in params. A null view or bitmap, or a path mismatch, is only logged.
 */
class ImageGridCallback implements ImageLoadCallback {
    final ImageGridAdapter2 adapter;

    ImageGridCallback(ImageGridAdapter2 gridAdapter) {
        adapter = gridAdapter;
    }

    @Override
	public void onLoaded(ImageView imageView, Bitmap bitmap, Object...params)
	{
		if(imageView == null || bitmap == null)
		{
			Log.e(adapter.TAG, "callback, bmp null");
			return;
		}
		// The cast expects the loader to pass the image's source path as the first extra argument.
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
