/*
 * Saves the activity's avatar bitmap to logoPath as a JPEG at full quality on a background thread.
 * On the main thread it then shows a toast, displays the bitmap and restyles the third tab. Both
 * branches of the existence check create the file and write the same data; only their log text
 * differs. An IOException in either branch is printed and swallowed.
 */
package com.evvaro.chemi;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class ChezhuRenzhThreeSaveImageTask extends AsyncTask {

    final ChezhuRenzhThreeActivity activity;

    ChezhuRenzhThreeSaveImageTask(ChezhuRenzhThreeActivity threeActivity) {
        super();
        activity = threeActivity;
    }

    protected Void saveImage(Void[] params) {
        String tag;
        // deleteLogoFile is called before the check and again in each branch.
        activity.deleteLogoFile();
        tag = "eeeeeeeeeeeeeeeeee";
        String str = "\u8fdb\u5165";
        Log.e(tag, str);
        File img = new File(activity.logoPath);
        // Whether the file exists only changes the log messages; each path still recreates the
        // file and writes the whole bitmap.
        if (!img.exists()) {
            str = "\u6210\u529f\u62f7\u8d1d2";
            try {
                activity.deleteLogoFile();
                img.createNewFile();
                Bitmap bitmap = activity.avatarBitmap;
                FileOutputStream fos = new FileOutputStream(img);
                // Quality 100 keeps the most detail, so this step's file is larger than the
                // quality-50 files written by the first and second steps.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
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
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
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
     * Runs on the main thread even after a failed write; the restyled third tab signals a
     * photo is ready.
     */
    protected void onSaveFinished(Void result) {
        Toast.makeText(activity, "\u4fdd\u5b58\u5b8c\u6bd5", Toast.LENGTH_LONG).show();
        activity.addPhotoView.setImageBitmap(activity.avatarBitmap);
        activity.tabThreeText.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_yellow));
        activity.tabThreeIndicator.setBackgroundColor(activity.getResources().getColor(com.evvaro.chemi.R.color.white));
        activity.tabThreeText.setTextColor(activity.getResources().getColor(com.evvaro.chemi.R.color.red));
    }

    /**
     * Bridges the raw AsyncTask signature: the Object array is ignored and saveImage gets null,
     * which it never reads.
     */
    @Override // android.os.AsyncTask
    protected Object doInBackground(Object[] objects) {
        return this.saveImage(null);
    }

    /**
     * The result is always null, so casting to Void cannot fail.
     */
    @Override // android.os.AsyncTask
    protected void onPostExecute(Object object) {
        this.onSaveFinished((Void) object);
    }
}
