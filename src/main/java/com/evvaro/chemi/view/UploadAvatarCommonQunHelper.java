/*
 * Feeds UploadAvatarHelper's shared intent builders and crop reader with group-only file names and
 * a 640 px crop. The group flow then works like the personal one: a camera or album intent, then
 * buildCropIntent, then one of the two getters on the crop result.
 */
package com.evvaro.chemi.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.evvaro.chemi.util.AvatarLoader;

/**
 * The group twin of UploadAvatarHelper, used by the create-group and edit-group screens for both
 * the group avatar and the group cover: one square crop, larger than a personal avatar, serves
 * both; getCropedImg shrinks it to avatar size, getCropedBackImg keeps it whole for the cover.
 * Its files are separate from the personal avatar's.
 */
public class UploadAvatarCommonQunHelper {

    /**
     * These names differ from the personal avatar's, so the two flows do not overwrite each
     * other's files in the camera folder.
     */
    private static final String CAMERA_FILE = "qun_camera.jpg";
    private static final String CROP_FILE = "qun_crop.jpg";
    /** Side of the crop, in pixels: the cover size. */
    private static final int CROP_SIZE = 640;
    /** Side of the group avatar, in pixels. */
    private static final int AVATAR_SIZE = 300;

    public static Intent buildCameraIntent() {
        return UploadAvatarHelper.cameraIntent(CAMERA_FILE);
    }

    public static Intent buildAlbumIntent() {
        return UploadAvatarHelper.buildAlbumIntent();
    }

    /** Crops the last camera shot. */
    public static Intent buildCropIntent() {
        return buildCropIntent(Uri.fromFile(UploadAvatarHelper.cameraFile(CAMERA_FILE)));
    }

    /** Crops the picture at uri (an album pick). */
    public static Intent buildCropIntent(Uri uri) {
        return UploadAvatarHelper.cropIntent(uri, CROP_FILE, CROP_SIZE);
    }

    /** The cropped group avatar, its longer side at most AVATAR_SIZE; null when there is none. */
    public static Bitmap getCropedImg(Activity activity, Intent data) {
        // readCrop deletes the crop file it reads. When both getters are called for one result,
        // the second no longer finds the file and falls back to what the result intent carries.
        return AvatarLoader.scaleBitmap(UploadAvatarHelper.readCrop(activity, data, CROP_FILE),
                AVATAR_SIZE);
    }

    /** The cropped group cover, as the crop tool made it; null when there is none. */
    public static Bitmap getCropedBackImg(Activity activity, Intent data) {
        return UploadAvatarHelper.readCrop(activity, data, CROP_FILE);
    }
}
