/*
 * On any broadcast it receives, resets paging to offset 0, page index 0 and page size 3, then
 * reloads albums by calling loadAlbums(1).
 */
package com.evvaro.chemi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PhoneRefreshReceiver2 extends BroadcastReceiver {
    final OfficalPhoneActivity activity;

    PhoneRefreshReceiver2(OfficalPhoneActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        activity.offset = 0;
        activity.pageSize = 3;
        activity.pageIndex = 0;
        activity.loadAlbums(1);
    }
}
