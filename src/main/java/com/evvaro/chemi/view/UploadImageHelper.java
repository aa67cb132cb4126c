/*
 * Builds an image-capture intent aimed at a fresh file and records that file's path in a static
 * field for the result handler to read.
 */
package com.evvaro.chemi.view;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.evvaro.chemi.util.FileUtil;

import java.io.File;

/**
 * The camera intent of the chat screens. Each call picks a new file in FileUtil.cameraDir for the
 * shot and leaves its path in CAMERA_IMG_FILE_PATH, where the chat reads it when the camera
 * returns.
 */
public class UploadImageHelper {

    /** The file the last camera intent asked the camera to write; null before the first one. */
    public static String CAMERA_IMG_FILE_PATH;

    public static Intent buildCameraIntent() {
        File dir = new File(FileUtil.cameraDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The millisecond clock gives each call a new file, so earlier shots are not overwritten.
        File file = new File(dir, "chat_" + System.currentTimeMillis() + ".jpg");
        // Set when the intent is built, not when a shot is saved, so it names the file even if the
        // camera is cancelled and nothing is written.
        CAMERA_IMG_FILE_PATH = file.getPath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        return intent;
    }
}
