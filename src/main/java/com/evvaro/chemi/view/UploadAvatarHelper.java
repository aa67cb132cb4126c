/*
 * Builds the three intents of the picker flow and reads its outcome. The camera intent writes to a
 * named file, and buildCropIntent hands either that file or an album uri to the system crop action
 * with a fixed output file. readCrop tries that output file first, then what the result intent
 * carries. The package-level cameraIntent, cropIntent, readCrop and cameraFile take the file names
 * and size as arguments, so the group helper can reuse them with its own files.
 */
package com.evvaro.chemi.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.evvaro.chemi.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * The intents of the personal avatar picker: take a photo or pick one from the album, then crop
 * it square, and read the cropped picture back. The camera shot and the crop go to fixed files in
 * FileUtil.cameraDir, so the camera result needs no data: buildCropIntent() crops the last shot.
 */
public class UploadAvatarHelper {

    private static final String CAMERA_FILE = "avatar_camera.jpg";
    private static final String CROP_FILE = "avatar_crop.jpg";
    /** Side of the cropped avatar, in pixels. */
    private static final int AVATAR_SIZE = 300;

    public static Intent buildCameraIntent() {
        return cameraIntent(CAMERA_FILE);
    }

    public static Intent buildAlbumIntent() {
        // The picked image's uri comes back as the result's data and goes to buildCropIntent(Uri).
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    /** Crops the last camera shot. */
    public static Intent buildCropIntent() {
        return buildCropIntent(Uri.fromFile(cameraFile(CAMERA_FILE)));
    }

    /** Crops the picture at uri (an album pick). */
    public static Intent buildCropIntent(Uri uri) {
        return cropIntent(uri, CROP_FILE, AVATAR_SIZE);
    }

    /** The cropped avatar; null when the crop was cancelled or gave nothing. */
    public static Bitmap getCropedImg(Activity activity, Intent data) {
        return readCrop(activity, data, CROP_FILE);
    }

    /** A capture intent that writes the shot to the named file of the camera folder. */
    static Intent cameraIntent(String fileName) {
        File file = cameraFile(fileName);
        File parent = file.getParentFile();
        // The folder is created first, so the target path's parent exists before the camera app
        // writes to it.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the shot goes to the file, and buildCropIntent() later finds it by
        // name, without using the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        return intent;
    }

    /**
     * A square crop of the picture at uri, size x size pixels, written to the named file of the
     * camera folder. A crop left from an earlier run is deleted first, so it is never read back
     * for a cancelled crop.
     */
    static Intent cropIntent(Uri uri, String cropFileName, int size) {
        File cropFile = cameraFile(cropFileName);
        if (cropFile.exists()) {
            cropFile.delete();
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // These extras ask the crop activity for a 1:1 frame and a size x size output, scaled when
        // needed, written as JPEG to the crop file instead of returned in the result (return-data
        // false).
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        return intent;
    }

    /**
     * Reads a crop result: the crop file if the crop tool wrote it (the file is then deleted),
     * else a bitmap returned in the "data" extra, else the picture the result points at.
     */
    static Bitmap readCrop(Activity activity, Intent data, String cropFileName) {
        File cropFile = cameraFile(cropFileName);
        // A zero-length file is treated as no crop.
        if (cropFile.isFile() && cropFile.length() > 0) {
            Bitmap bitmap = BitmapFactory.decodeFile(cropFile.getPath());
            // Deleted after reading, so a later result never picks up this crop again. A file that
            // fails to decode is deleted too, and the intent is tried next.
            cropFile.delete();
            if (bitmap != null) {
                return bitmap;
            }
        }
        if (data == null) {
            return null;
        }
        Bundle extras = data.getExtras();
        // The "data" extra is used only when it holds a Bitmap; any other type is ignored.
        if (extras != null && extras.getParcelable("data") instanceof Bitmap) {
            return (Bitmap) extras.getParcelable("data");
        }
        if (data.getData() != null) {
            try {
                // The stream is closed in the finally even when decoding throws. An IOException
                // from opening or closing is printed and leads to null.
                InputStream in = activity.getContentResolver().openInputStream(data.getData());
                if (in != null) {
                    try {
                        return BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Every named file lives directly in FileUtil.cameraDir, the same folder UploadImageHelper's
     * shots go to.
     */
    static File cameraFile(String fileName) {
        return new File(FileUtil.cameraDir, fileName);
    }
}
