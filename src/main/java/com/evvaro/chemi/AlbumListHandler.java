package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

/**
 * Refreshes the album list on message 1, posted by the album callback after new albums were added.
 */
class AlbumListHandler extends Handler {

    AlbumListHandler(PhoteManAgeActivity photeManAgeActivity) {
        activity = photeManAgeActivity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:// '\001'
                // An empty album list skips the refresh, so the old view stays.
                if (activity.albums != null && activity.albums.size() > 0) {
                    activity.refreshList();
                }
                break;

            default:
                break;
        }
    }

    final PhoteManAgeActivity activity;
}
