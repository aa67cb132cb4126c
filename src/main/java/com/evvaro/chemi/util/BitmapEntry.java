/*
 * Mutable pair that ties a bitmap to an integer index.
 */
package com.evvaro.chemi.util;

import android.graphics.Bitmap;

class BitmapEntry {
	public Bitmap bitmap;
	public int index;
	
	public BitmapEntry(Bitmap bitmap, int index) {
		this.bitmap = bitmap;
		this.index = index;
	}
}
