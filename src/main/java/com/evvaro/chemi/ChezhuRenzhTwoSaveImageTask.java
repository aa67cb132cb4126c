/*
 * Saves the avatar bitmap to logoPath as a JPEG at quality 50 on a background thread. On the main
 * thread it then shows a toast, puts the bitmap in the add-photo view and restyles the subtitle
 * text and side image. Both branches of the existence check create the file and write the same
 * data; only their log text differs.
 */
package com.evvaro.chemi;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class ChezhuRenzhTwoSaveImageTask extends AsyncTask {

    final ChezhuRenzhTwoActivity activity;

    ChezhuRenzhTwoSaveImageTask(ChezhuRenzhTwoActivity twoActivity) {
        super();
        activity = twoActivity;
    }

    protected Void saveImage(Void[] params) {
        String tag;
        activity.deleteLogoFile();
        tag = "eeeeeeeeeeeeeeeeee";
        String str = "\u8fdb\u5165";
        Log.e(tag, str);
        File img = new File(activity.logoPath);
        // The branch choice changes only the log lines; each path calls deleteLogoFile again
        // before creating and writing the file.
        if (!img.exists()) {
            str = "\u6210\u529f\u62f7\u8d1d2";
            try {
                activity.deleteLogoFile();
                img.createNewFile();
                Bitmap bitmap = activity.avatarBitmap;
                FileOutputStream fos = new FileOutputStream(img);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
                fos.flush();
                fos.close();
                Log.e(tag, str);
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

    /**
     * Runs on the main thread even after a failed write. The yellow background, red text and white
     * side image show that a photo has been taken.
     */
    protected void onSaveFinished(Void result) {
        Toast.makeText(activity, "\u4fdd\u5b58\u5b8c\u6bd5", Toast.LENGTH_LONG).show();
        activity.addPhotoView.setImageBitmap(activity.avatarBitmap);
        activity.subtitleText.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_yellow));
        activity.sideImage.setBackgroundColor(activity.getResources().getColor(com.evvaro.chemi.R.color.white));
        activity.subtitleText.setTextColor(activity.getResources().getColor(com.evvaro.chemi.R.color.red));
    }

    /**
     * The raw AsyncTask type hands over an Object array, which is dropped; saveImage is called
     * with null and never reads it.
     */
    @Override // android.os.AsyncTask
    protected Object doInBackground(Object[] objects) {
        return this.saveImage(null);
    }

    /**
     * The background result is always null, so the Void cast is safe to perform.
     */
    @Override // android.os.AsyncTask
    protected void onPostExecute(Object object) {
        this.onSaveFinished((Void) object);
    }
}
