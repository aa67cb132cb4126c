/*
 * Background task that writes the avatar bitmap of DrivingGroupPhotoActivity to the file at
 * logoPath as a JPEG, then shows a toast. doInBackground and onPostExecute only delegate to
 * savePhoto and onSaveFinished, so the file work runs off the main thread and the toast runs on
 * it.
 */
package com.evvaro.chemi;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class SavePhotoTask extends AsyncTask<Void, Void, Void> {

    SavePhotoTask(DrivingGroupPhotoActivity activity) {
        this.activity = activity;
    }

    protected Void savePhoto(final Void... params) {
        activity.deleteLogoFile();
        Log.e("eeeeeeeeeeeeeeeeee", "进入");
        // Both branches delete the old logo file, recreate it and compress into it, so the result
        // does not depend on whether the file already existed.
        File avatarFile = new File(activity.logoPath);
        if (!avatarFile.exists()) {
            try {
                activity.deleteLogoFile();
                avatarFile.createNewFile();
                Bitmap avatar = activity.avatar;
                FileOutputStream fos = new FileOutputStream(avatarFile);
                // Quality 100 is the highest JPEG setting. activity.avatar must be set before the
                // task runs, because a null bitmap throws here and the IOException catch does not
                // handle that.
                avatar.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                Log.e("eeeeeeeeeeeeeeeeee", "成功拷贝2");
            } catch (IOException e) {
                // An IOException is only printed, and onSaveFinished still shows the toast saying
                // the save finished.
                e.printStackTrace();
            }
        } else {
            try {
                activity.deleteLogoFile();
                Log.e("eeeeeeeeeeeeeeeeee", "进入拷贝1");
                avatarFile.createNewFile();
                Bitmap avatar = activity.avatar;
                FileOutputStream fos = new FileOutputStream(avatarFile);
                avatar.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                Log.e("eeeeeeeeeeeeeeeeee", "成功拷贝2");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    protected void onSaveFinished(final Void aVoid) {
        Toast.makeText(activity, "保存完毕", Toast.LENGTH_LONG).show();
    }

    @Override
    protected Void doInBackground(Void... params) {
        return savePhoto(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onSaveFinished(result);
    }

    final DrivingGroupPhotoActivity activity;
}
