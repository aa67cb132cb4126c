/*
 * Saves the activity's avatar bitmap to logoPath as a JPEG at quality 50 on a background thread.
 * Back on the main thread, it shows a toast and puts the same bitmap into the add-photo view. Both
 * branches of the existence check create the file and write the same data; only their log text
 * differs, so the file ends up the same either way.
 */
package com.evvaro.chemi;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class CheZhuRenZhenSaveImageTask extends AsyncTask {

    final CheZhuRenZhenActivity activity;

    CheZhuRenZhenSaveImageTask(CheZhuRenZhenActivity renZhenActivity) {
        super();
        activity = renZhenActivity;
    }

    protected Void saveImage(Void[] params) {
        String tag;
        // deleteLogoFile runs before the existence check, and again inside each branch, so the file
        // state can change between check and write.
        activity.deleteLogoFile();
        tag = "eeeeeeeeeeeeeeeeee";
        String str = "\u8fdb\u5165";
        Log.e(tag, str);
        File img = new File(activity.logoPath);
        if (!img.exists()) {
            str = "\u6210\u529f\u62f7\u8d1d2";
            try {
                activity.deleteLogoFile();
                img.createNewFile();
                Bitmap bitmap = activity.avatarBitmap;
                FileOutputStream fos = new FileOutputStream(img);
                // Quality 50 is a lossy setting that makes a smaller file than the quality 100
                // used by the third-step task.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
                fos.flush();
                fos.close();
                Log.e(tag, str);
                // Returning from inside the try means the final return null is reached only after
                // an IOException.
                return null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            str = "\u8fdb\u5165\u62f7\u8d1d1";
            try {
                activity.deleteLogoFile();
                Log.e(tag, str);
                str = "\u6210\u529f\u62f7\u8d1d2";
                img.createNewFile();
                Bitmap bitmap = activity.avatarBitmap;
                FileOutputStream fos = new FileOutputStream(img);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
                fos.flush();
                fos.close();
                Log.e(tag, str);
                return null;
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
        return null;
    }

    protected void onSaveFinished(Void result) {
        Toast.makeText(activity, "\u4fdd\u5b58\u5b8c\u6bd5", Toast.LENGTH_LONG).show();
        activity.addPhotoView.setImageBitmap(activity.avatarBitmap);
    }

    /**
     * The raw AsyncTask type passes Object arrays, so this bridge ignores them and calls saveImage
     * with null, which never reads its parameter.
     */
    @Override // android.os.AsyncTask
    protected Object doInBackground(Object[] objects) {
        return this.saveImage(null);
    }

    /**
     * The background result is always null, so this cast never fails.
     */
    @Override // android.os.AsyncTask
    protected void onPostExecute(Object object) {
        this.onSaveFinished((Void) object);
    }
}
