/*
 * Universal Image Loader displayer that passes each loaded bitmap through its owner's
 * compressBitmap and sets the smaller result on the target view, without looking at where the
 * image came from.
 */
package com.evvaro.chemi.ui;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

class CompressingDisplayer implements BitmapDisplayer {

    final ImageDisplayHelper owner;

    CompressingDisplayer(ImageDisplayHelper owner) {

        this.owner = owner;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        bitmap = owner.compressBitmap(bitmap);//将bitmap进行压缩
        imageAware.setImageBitmap(bitmap);
    }
}
