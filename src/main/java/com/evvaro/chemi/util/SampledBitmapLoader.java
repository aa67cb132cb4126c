/*
 * loadScaledBitmap decodes in two passes. The first reads only the image size, then the loop picks
 * a sample size, then the second pass decodes the pixels at that size. The static lists and
 * counters are shared by every screen of the photo flow and are not synchronized. Nothing in this
 * class writes them, so keeping them consistent rests on the screens that use them.
 */
package com.evvaro.chemi.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The shared state of the multi-photo picker, kept in statics so that the picker, the thumbnail
 * grids, the preview pager and the publish screens all see one selection:
 * pathList holds the picked source paths, bitmaps their loaded thumbnails (same order), count how
 * many paths have been loaded so far, and nameList the compressed copies FileUtil2.saveBitmap
 * wrote, which are the files that get uploaded. flag asks the picker's confirm button to open its
 * target screen once more.
 */
public class SampledBitmapLoader {

    /** Longest side, in pixels, that a loaded bitmap may keep. */
    private static final int MAX_SIDE = 1000;

    public static List<Bitmap> bitmaps = new ArrayList<Bitmap>();
    public static List<String> pathList = new ArrayList<String>();
    public static List<String> nameList = new ArrayList<String>();
    public static int count = 0;
    public static boolean flag = false;

    /**
     * Decodes the image file at path at a power-of-two sample size, the smallest that brings both
     * sides down to MAX_SIDE or less.
     */
    public static Bitmap loadScaledBitmap(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass fills only outWidth and outHeight and allocates no pixels. It consumes the
        // stream, so a fresh stream is opened for the real decode.
        options.inJustDecodeBounds = true;
        InputStream in = new FileInputStream(path);
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }

        // Example: a 3000x2000 image. At 1, 3000 exceeds 1000 and gives 2; 1500 still exceeds and
        // gives 4; 750x500 fits, so the sample size is 4. If the size could not be read, both
        // dimensions are -1 and the sample size stays 1.
        int sampleSize = 1;
        while (options.outWidth / sampleSize > MAX_SIDE
                || options.outHeight / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }

        options.inJustDecodeBounds = false;
        // The loop only doubles, so the value is always a power of two, which is what the decoder
        // honours exactly.
        options.inSampleSize = sampleSize;
        in = new FileInputStream(path);
        try {
            // BitmapFactory returns null when the file cannot be decoded, so callers must allow a
            // null result as well as an IOException.
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
