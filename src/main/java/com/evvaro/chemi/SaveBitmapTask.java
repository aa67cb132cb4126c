/*
 * Writes the occupation screen's scaledBitmap to logoPath as a JPEG at quality 50 on a background
 * thread. Afterwards, on the main thread, it shows a toast and puts the bitmap into photoView.
 * doInBackground and onPostExecute only delegate to saveBitmap and onPostSave.
 */
package com.evvaro.chemi;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class SaveBitmapTask extends AsyncTask<Void, Void, Void> {
    final PersonalInfoOccupationActivity activity;

    SaveBitmapTask(PersonalInfoOccupationActivity activity) {
        this.activity = activity;
    }

    protected Void saveBitmap(Void params[]) {

        // deleteLogoFile runs before the exists check, so the check sees the file as it is after
        // that call.
        activity.deleteLogoFile();

        Log.e("eeeeeeeeeeeeeeeeee", "进入");
        File file = new File(activity.logoPath);
        if (!file.exists()) {
            try {
                activity.deleteLogoFile();
                // createNewFile returns false without error if the file already exists, and
                // FileOutputStream then truncates and overwrites it.
                file.createNewFile();
                Bitmap bitmap = activity.scaledBitmap;
                FileOutputStream out = new FileOutputStream(file);
                // JPEG quality runs from 0 to 100, and the bitmap is written straight into the
                // open stream.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50,
                        out);
                out.flush();
                out.close();
                Log.e("eeeeeeeeeeeeeeeeee", "成功拷贝2");
            } catch (IOException e) {
                // An IOException is only printed; onPostSave still runs and reports completion.
                e.printStackTrace();
            }
        } else {
            try {
                activity.deleteLogoFile();
                Log.e("eeeeeeeeeeeeeeeeee", "进入拷贝1");
                file.createNewFile();
                Bitmap bitmap = activity.scaledBitmap;
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50,
                        out);
                out.flush();
                out.close();
                Log.e("eeeeeeeeeeeeeeeeee", "成功拷贝2");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    protected void onPostSave(Void result) {
        Toast.makeText(activity, "保存完毕", Toast.LENGTH_LONG).show();
        // photoView shows the in-memory bitmap, not the saved file, so it updates even when the
        // write failed.
        activity.photoView.setImageBitmap(activity.scaledBitmap);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return saveBitmap(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onPostSave(result);
    }

}
