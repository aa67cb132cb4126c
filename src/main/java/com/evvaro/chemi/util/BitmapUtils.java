/*
 * Shrinks images for storage. compressFile decodes a file, re-encodes it at JPEG quality 50 when
 * full quality exceeds 1024 KB, and samples it down toward 480x800. It then hands the result to
 * saveBitmap, which lowers JPEG quality until the data is about 100 KB and writes it to the given
 * path.
 */
package com.evvaro.chemi.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;

public class BitmapUtils {
    public static void saveBitmap(Bitmap bitmap, String name) {
        try {
            FileOutputStream out = new FileOutputStream(name);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Quality starts at 100, and the loop's integer division lets up to 103423 bytes pass,
            // since 103424/1024 is 101.
            int options = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            // Lower the JPEG quality in steps of 10 until the data is at most 100 KB
            while (baos.toByteArray().length / 1024 > 100) {
                baos.reset();
                options -= 10;
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            }
            // The compressed bytes are decoded and re-encoded at the same quality into the file;
            // errors are printed and swallowed, so callers get no failure signal.
            bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void compressFile(String path, String cropPath) {
        BitmapFactory.Options op = new BitmapFactory.Options();
        Bitmap bitmap = BitmapFactory.decodeFile(path, op);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        if (baos.toByteArray().length / 1024 > 1024) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        }
        ByteArrayInputStream  isBm = new ByteArrayInputStream(baos.toByteArray());
        op = new BitmapFactory.Options();
        op.inJustDecodeBounds = true;
        // A bounds-only decode reads just the size but consumes isBm, so the full decode below
        // opens a fresh stream over the same bytes.
        BitmapFactory.decodeStream(isBm, null, op);
        op.inJustDecodeBounds = false;
        int w = op.outWidth;
        int h = op.outHeight;
        // Sample the image down to fit within 480x800
        float hh = 800.0f;
        float ww = ((float) 480);
        int be = 1;
        // Only the longer side is checked: 3000x2000 gives 3000/480 = 6, 1200x1600 gives 1600/800
        // = 2, and a square image keeps 1.
        if (w > h && ((float) w) > ww) {
            be = (int) (((float) op.outWidth) / ww);
        } else if (w < h && ((float) h) > hh) {
            be = (int) (((float) op.outHeight) / hh);
        }
        if (be <= 0) {
            be = 1;
        }
        op.inSampleSize = be;
        op.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap sampledBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, op);
        saveBitmap(sampledBitmap, cropPath);
    }
}
