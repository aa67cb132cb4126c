/*
 * Background task that loads group rooms through GroupRoomManager on a worker thread, then calls
 * MyApplication.reLogin on the main thread; runInit and onReloadDone hold the work of
 * doInBackground and onPostExecute.
 */
package com.evvaro.chemi.app;

import android.os.AsyncTask;

import com.evvaro.chemi.util.GroupRoomManager;

final class ReloadTask extends AsyncTask<Void, Void, Void> {
    protected Void runInit(Void... arg0) {
        GroupRoomManager.getInstance().loadGroupRooms();

        return null;
    }

    protected void onReloadDone(Void result) {
        MyApplication.reLogin();

        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return runInit(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onReloadDone(result);
    }
}
