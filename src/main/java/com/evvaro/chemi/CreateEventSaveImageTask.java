/*
 * Writes the activity's avatar bitmap to logoPath as a JPEG on a background thread, then shows a
 * toast on the UI thread once that is done.
 */
package com.evvaro.chemi;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class CreateEventSaveImageTask extends AsyncTask<Void, Integer, Void> {

	final CreatEventActivity activity;

	CreateEventSaveImageTask(CreatEventActivity outerObj) {
		activity = outerObj;
	}

	@Override
	protected Void doInBackground(Void... arg0) {

		activity.deleteLogoFile();
		Log.e("eeeeeeeeeeeeeeeeee", "进入");

		// Both branches follow the same steps: delete the old logo file, create the file, compress
		// into it and close the stream.
		File file = new File(activity.logoPath);
		if (!file.exists()) {
			FileOutputStream out;
			try {
				activity.deleteLogoFile();
				file.createNewFile();
				out = new FileOutputStream(file);
				// Quality 100 is the top of the 0 to 100 range that Bitmap.compress accepts.
				activity.avatarBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.flush();
				out.close();
				Log.e("eeeeeeeeeeeeeeeeee", "成功拷贝2");
			} catch (IOException e) {
				// An IOException is only printed; onPostExecute still shows the finished toast.
				e.printStackTrace();
			}
		} else {
			try {
				activity.deleteLogoFile();
				FileOutputStream out;
				Log.e("eeeeeeeeeeeeeeeeee", "进入拷贝1");
				file.createNewFile();
				out = new FileOutputStream(file);
				activity.avatarBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.flush();
				out.close();
				Log.e("eeeeeeeeeeeeeeeeee", "成功拷贝2");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {

		Toast.makeText(activity, "保存完毕", Toast.LENGTH_LONG).show();

	}

}
