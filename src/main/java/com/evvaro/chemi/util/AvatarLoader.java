/*
 * Display calls go to ImageDisplayHelper with a placeholder drawable chosen by kind, picture or
 * avatar; the file helpers decode, scale and JPEG-encode bitmaps. compressToFile chains the file
 * helpers: a bounds-only decode, power-of-two sampling, exact scaling by scaleBitmap and writing
 * by saveBitmap.
 */
package com.evvaro.chemi.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.ui.ImageDisplayHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Static image helpers: showing a remote avatar or picture in an ImageView (through the shared
 * ImageDisplayHelper), and reading, shrinking and writing local bitmap files.
 */
public class AvatarLoader {

    /**
     * JPEG quality on the 0-100 scale that Bitmap.compress takes.
     */
    private static final int JPEG_QUALITY = 90;

    /** Shows a remote picture, with the generic picture placeholder until it arrives. */
    public static void load(Context context, ImageView imageView, String url) {
        ImageDisplayHelper.getInstance(context).displayImage(url, imageView,
                R.drawable.default_pager_image);
    }

    public static void loadImage(Context context, ImageView imageView, String url) {
        load(context, imageView, url);
    }

    /** Shows a remote avatar, with the default avatar until it arrives. */
    public static void loadAvatar(Context context, ImageView imageView, String url) {
        ImageDisplayHelper.getInstance(context).displayImage(url, imageView,
                R.drawable.default_avatar);
    }

    public static void displayAvatar(Context context, ImageView imageView, String url) {
        loadAvatar(context, imageView, url);
    }

    /** Decodes a local file; null when it is missing or not an image. */
    public static Bitmap loadBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Shrinks the bitmap so that its longer side is at most maxSize, keeping its proportions. A
     * bitmap that already fits is returned as it is.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxSize) {
        // A null bitmap, such as loadBitmap returns for an unreadable file, passes through as
        // null, and saveBitmap then reports false.
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longer = Math.max(width, height);
        if (longer <= maxSize) {
            return bitmap;
        }
        // Both sides use the same ratio: 4000x3000 with maxSize 1000 gives a ratio of 0.25 and a
        // result of 1000x750.
        float ratio = (float) maxSize / longer;
        // Math.max keeps a very thin image from rounding a side down to 0, which
        // createScaledBitmap rejects.
        int newWidth = Math.max(1, Math.round(width * ratio));
        int newHeight = Math.max(1, Math.round(height * ratio));
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    /**
     * Writes the bitmap as a JPEG, creating the parent folders first. Returns whether the file was
     * written.
     */
    public static boolean saveBitmap(String path, Bitmap bitmap) {
        if (path == null || bitmap == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // compress returns false when encoding fails; that result, not the absence of an
            // exception, decides the return value.
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            out.flush();
            return written;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The stream is closed in finally on every path, including the return after a
            // successful write.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** The same as saveBitmap(String, Bitmap), with the arguments the other way round. */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        return saveBitmap(path, bitmap);
    }

    /**
     * Reads the image at srcPath at a reduced sample size, shrinks it so its longer side is at
     * most maxSize, and writes the result as a JPEG to destPath. The source file is left as it is.
     */
    public static boolean compressToFile(String srcPath, int maxSize, String destPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds only outWidth and outHeight are filled and no pixels are
        // allocated; a missing or non-image file leaves them non-positive, and it is refused just
        // below.
        BitmapFactory.decodeFile(srcPath, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        if (longer <= 0) {
            return false;
        }
        // Halve while the image stays at least twice the wanted size; the exact scale follows.
        int sampleSize = 1;
        // With longer 4000 and maxSize 1000: 4000/2 = 2000 and 4000/4 = 1000 both pass, and 4000/8
        // = 500 stops the loop. sampleSize is 4, the decode yields about 1000 px, and scaleBitmap
        // then keeps it as it is.
        while (longer / (sampleSize * 2) >= maxSize) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // The second decode reuses the same options object, with bounds-only mode switched off and
        // the chosen sample size set.
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        return saveBitmap(destPath, scaleBitmap(bitmap, maxSize));
    }

    public static boolean compressImage(String srcPath, int maxSize, String destPath) {
        return compressToFile(srcPath, maxSize, destPath);
    }
}
