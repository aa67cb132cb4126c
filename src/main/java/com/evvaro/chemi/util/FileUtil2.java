/*
 * Builds every path by string concatenation onto basePath, so the names passed in are taken
 * relative to it. saveBitmap and delFile keep SampledBitmapLoader.nameList in step with the files
 * on disk: a written file's path is added once, and a deleted file's path is removed. deleteDir
 * removes only the plain files of the picker folder, then the folder itself.
 */
package com.evvaro.chemi.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files of the multi-photo picker. Everything lives under basePath: the camera shots and the
 * compressed copies of picked photos go into its "newhong" folder.
 */
public class FileUtil2 {

    /**
     * Public and not final, so other code can move the whole picker to another root; it ends with
     * a separator, which the concatenations below rely on.
     */
    public static String basePath = Environment.getExternalStorageDirectory()
            + File.separator + "honghong" + File.separator;

    /** The picker's working folder under basePath. */
    private static final String PICKER_DIR = "newhong" + File.separator;

    private static final String EXTENSION = ".JPEG";

    private static final int JPEG_QUALITY = 90;

    /**
     * Writes the bitmap to basePath + name + ".JPEG" (name may hold a sub folder, as in
     * "newhong/img") and records that file in SampledBitmapLoader.nameList for upload.
     */
    public static void saveBitmap(Bitmap bitmap, String name) {
        File file = new File(basePath + name + EXTENSION);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            out.flush();
            // The path is recorded only after the write, and the contains check keeps a name saved
            // twice from being listed twice.
            if (!SampledBitmapLoader.nameList.contains(file.getPath())) {
                SampledBitmapLoader.nameList.add(file.getPath());
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** A file name, without extension, built from the current time down to the millisecond. */
    public static String newFileName() {
        // 17 digits for the year, month, day, hour, minute, second and millisecond, so two calls
        // in the same millisecond give the same name.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
    }

    /**
     * Deletes one file of the picker folder (fileName includes its extension, as in "img.JPEG")
     * and drops it from SampledBitmapLoader.nameList, so it is no longer uploaded.
     */
    public static void delFile(String fileName) {
        File file = new File(basePath + PICKER_DIR + fileName);
        // The path is built the way saveBitmap builds one for a name under the picker folder, and
        // it is dropped from the list even when the file is already gone.
        SampledBitmapLoader.nameList.remove(file.getPath());
        if (file.isFile()) {
            file.delete();
        }
    }

    /** Empties and removes the picker folder. */
    public static void deleteDir() {
        File dir = new File(basePath + PICKER_DIR);
        if (!dir.exists() || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
        // File.delete removes only an empty folder, so a sub folder inside leaves this folder in
        // place.
        dir.delete();
    }
}
