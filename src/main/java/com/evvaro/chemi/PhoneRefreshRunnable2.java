/*
 * Does the same paging reset and album reload as the refresh receiver, wrapped as a Runnable so it
 * can be posted.
 */
package com.evvaro.chemi;

class PhoneRefreshRunnable2 implements Runnable {
    final OfficalPhoneActivity activity;

    PhoneRefreshRunnable2(OfficalPhoneActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.offset = 0;
        activity.pageSize = 3;
        activity.pageIndex = 0;
        activity.loadAlbums(1);
    }
}
